#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the support libraries' AARs, which Maven puts on no
# class path, generates R with Debian's aapt, packages the resources and assets into
# target/app.ap_, and tells Robolectric where the app is.
set -euo pipefail
out=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar"
mkdir -p "$out/aar" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"

# unpack AAR CLASSES_DIR: its classes go to CLASSES_DIR; prints the AAR's folder.
unpack() {
    local dir="$out/aar/$(basename "$1" .aar)"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$OLDPWD/$1")
    if [ -f "$dir/classes.jar" ]; then
        (cd "$2" && jar xf "$OLDPWD/$dir/classes.jar" && rm -rf META-INF)
    fi
    echo "$dir"
}

packages=()
resources=()
for aar in "$out"/aars/*.aar; do
    dir=$(unpack "$aar" "$out/classes")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ]; then
        resources+=(-S "$dir/res")
    fi
done
for aar in "$out"/test-aars/*.aar; do
    unpack "$aar" "$out/test-classes" > /dev/null
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${resources[@]}" -A src/main/assets \
    -J "$out/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$out/app.ap_"
# src/main/java holds the app's own Manifest class with the permission aapt writes there too.
rm -f "$out/generated-sources/r/com/obsarex/dndcharactersheet/Manifest.java"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/app.ap_
android_custom_package=com.obsarex.dndcharactersheet
PROPS
