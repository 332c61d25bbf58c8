package com.obsarex.dndcharactersheet;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import customs.CustomImageButton;
import datastructure.Armor;
import datastructure.Feat;
import datastructure.Memory;
import datastructure.Munition;
import datastructure.Translation;
import datastructure.Utility;
import datastructure.Weapon;

public class SheetActivity extends AppCompatActivity {

    /**
     * Fragment for the fight tab. Its setup methods expect createFight to have bound the views
     * first.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {

        //FIGHT INITS
        RelativeLayout armorClassLayout;
        RelativeLayout initiativeLayout;
        RelativeLayout speedLayout;
        TextView armorClassView;
        TextView initiativeView;
        TextView speedView;
        Button armorClassButton;
        Button initiativeButton;
        TextView hitPointsView;
        ProgressBar hitPointsBar;
        ImageButton deadImageButton;
        TextView armorsView;
        LinearLayout armorsLayout;
        TextView weaponsView;
        LinearLayout weaponsLayout;
        TextView munitionsView;
        LinearLayout munitionsLayout;
        TextView featsView;
        LinearLayout featsLayout;
        TextView armorsEmptyView;
        TextView weaponsEmptyView;
        TextView munitionsEmptyView;
        TextView featsEmptyView;

        /**
         * Binds every fight-tab field from the inflated root view. It must run before
         * setFontFight, setListenerFight, initFight and setTranslationsFight, which all
         * dereference these fields.
         */
        public void createFight(View rootView)
        {
            //Layouts
            armorClassLayout = (RelativeLayout)rootView.findViewById(R.id.armorClassLayout);
            initiativeLayout = (RelativeLayout)rootView.findViewById(R.id.initiativeLayout);
            speedLayout = (RelativeLayout)rootView.findViewById(R.id.speedLayout);
            //Texts
            armorClassView = (TextView)rootView.findViewById(R.id.armorClassView);
            initiativeView = (TextView)rootView.findViewById(R.id.initiativeView);
            speedView = (TextView)rootView.findViewById(R.id.speedView);
            armorClassButton = (Button)rootView.findViewById(R.id.armorClassButton);
            initiativeButton = (Button)rootView.findViewById(R.id.initiativeButton);
            hitPointsView = (TextView)rootView.findViewById(R.id.hitPointsView);
            //ProgressBar
            hitPointsBar = (ProgressBar)rootView.findViewById(R.id.hitPointsBar);
            armorsView = (TextView)rootView.findViewById(R.id.armorsView);
            weaponsView = (TextView)rootView.findViewById(R.id.weaponsView);
            weaponsLayout = (LinearLayout) rootView.findViewById(R.id.weaponsLayout);
            armorsLayout = (LinearLayout) rootView.findViewById(R.id.armorsLayout);
            munitionsLayout = (LinearLayout) rootView.findViewById(R.id.munitionsLayout);
            featsLayout = (LinearLayout) rootView.findViewById(R.id.featsLayout);
            munitionsView = (TextView)rootView.findViewById(R.id.munitionsView);
            featsView = (TextView)rootView.findViewById(R.id.featsView);
            armorsEmptyView = (TextView)rootView.findViewById(R.id.armorsEmptyView);
            weaponsEmptyView = (TextView)rootView.findViewById(R.id.weaponsEmptyView);
            munitionsEmptyView = (TextView)rootView.findViewById(R.id.munitionsEmptyView);
            featsEmptyView = (TextView)rootView.findViewById(R.id.featsEmptyView);
            deadImageButton = (ImageButton)rootView.findViewById(R.id.deadImageButton);
        }

        /**
         * Applies one typeface to the fight-tab labels. armorsView alone also gets the bold style.
         */
        public void setFontFight(Typeface tf)
        {
            armorClassView.setTypeface(tf);
            initiativeView.setTypeface(tf);
            speedView.setTypeface(tf);
            armorClassButton.setTypeface(tf);
            initiativeButton.setTypeface(tf);
            hitPointsView.setTypeface(tf);
            armorsView.setTypeface(tf,Typeface.BOLD);
            weaponsView.setTypeface(tf);
            munitionsView.setTypeface(tf);
            featsView.setTypeface(tf);
            armorsEmptyView.setTypeface(tf);
            weaponsEmptyView.setTypeface(tf);
            munitionsEmptyView.setTypeface(tf);
            featsEmptyView.setTypeface(tf);
        }

        /**
         * One listener handles every fight-tab control, so it has to tell them apart by view id.
         * Each label and its button, and the hit-point text and its bar, are both registered, so
         * tapping either one reaches the listener.
         */
        public void setListenerFight(View.OnClickListener classActivity)
        {
            armorClassButton.setOnClickListener(classActivity);
            armorClassView.setOnClickListener(classActivity);
            initiativeButton.setOnClickListener(classActivity);
            initiativeView.setOnClickListener(classActivity);
            speedLayout.setOnClickListener(classActivity);
            speedView.setOnClickListener(classActivity);
            hitPointsView.setOnClickListener(classActivity);
            hitPointsBar.setOnClickListener(classActivity);
            deadImageButton.setOnClickListener(classActivity);
        }

        /**
         * Rebuilds all four lists from the current character each time it is called. Call
         * createFight first so the fields are bound. rootView is used only as the Context for the
         * new views.
         */
        public void initFight(View rootView){
            // The translation is read once. Every row hint built below uses this object, so a
            // language change needs initFight again as well as setTranslationsFight.
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            // The old rows are cleared first. Without this, every call would append a second copy
            // of each list.
            armorsLayout.removeAllViews();
            weaponsLayout.removeAllViews();
            munitionsLayout.removeAllViews();
            featsLayout.removeAllViews();

            // Temporary hit points raise both the cap and the fill, so they show as an extra band
            // on top of current HP. For example, total 20, temp 5 and current 12 give max 25 and
            // progress 17.
            hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getTotHitPoints()+Memory.getInstance().getCurrCharacter().getTempHitPoints());
            // ProgressBar clamps progress into 0..max, so current HP below minus the temp amount
            // just shows an empty bar.
            hitPointsBar.setProgress(Memory.getInstance().getCurrCharacter().getCurrHitPoints()+Memory.getInstance().getCurrCharacter().getTempHitPoints());
            // The font is loaded from assets on every call. The asset path must exist or Typeface
            // creation throws.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/comfortaa_bold.ttf");
            updateFightLayout();

            //ARMORS-SHIELDS
            if(Memory.getInstance().getCurrCharacter().getArmors().size()>0)
            {
                armorsEmptyView.setVisibility(View.GONE);
                // The list size is re-read from Memory on each pass. The list must not change
                // while the rows are being built.
                for(int i=0;i<Memory.getInstance().getCurrCharacter().getArmors().size();i++)
                {
                    final Armor actualArmor = Memory.getInstance().getCurrCharacter().getArmors().get(i);
                    //actualLayout
                    LinearLayout armorLayout = new LinearLayout(rootView.getContext());
                    LinearLayout.LayoutParams armorLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                    // These margins are raw pixels. The button's height and bottom margin below
                    // are converted from dp instead.
                    armorLP.setMargins(2,2,2,2);
                    armorLayout.setLayoutParams(armorLP);
                    armorLayout.setOrientation(LinearLayout.HORIZONTAL);
                    //nameInputLayout
                    TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                    // The row fields are display-only, being disabled and unfocusable. Editing
                    // goes through the chevron button's dialog.
                    nameInputLayout.setFocusable(false);
                    nameInputLayout.setEnabled(false);
                    //nameEditText
                    EditText nameEditText = new EditText(rootView.getContext());
                    nameEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    nameEditText.setFocusable(false);
                    nameEditText.setEnabled(false);
                    nameEditText.setTextSize(14);
                    //nameEditText Layout
                    LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
                    nameEditTextLP.weight=55;
                    nameEditText.setHint(currT.getNAME());
                    nameEditText.setText(actualArmor.getName());
                    // The params go on the TextInputLayout, not the EditText, because the wrapper
                    // is the row's direct child.
                    nameInputLayout.setLayoutParams(nameEditTextLP);
                    nameInputLayout.addView(nameEditText);
                    //damageInputLayout
                    TextInputLayout damageInputLayout = new TextInputLayout(rootView.getContext());
                    damageInputLayout.setFocusable(false);
                    damageInputLayout.setEnabled(false);
                    //damageEditText
                    EditText damageEditText = new EditText(rootView.getContext());
                    damageEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    damageEditText.setFocusable(false);
                    damageEditText.setEnabled(false);
                    damageEditText.setTextSize(14);
                    //damageEditText Layout
                    LinearLayout.LayoutParams damageEditTextLP = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
                    damageEditTextLP.weight=30;
                    // The second column is reused per section. It holds armor class here, damage
                    // for weapons and quantity for munitions.
                    damageEditText.setHint(currT.getARMOR_CLASS());
                    // The "" + prefix turns the int into a String. TextView.setText(int) would
                    // treat the number as a string resource id and fail to find it, so keep the
                    // conversion. The same applies to the quantity in the munitions section.
                    damageEditText.setText(""+actualArmor.getTotalArmorClass());
                    damageInputLayout.setLayoutParams(damageEditTextLP);
                    damageInputLayout.addView(damageEditText);
                    //FONT
                    nameInputLayout.setTypeface(typeface);
                    nameEditText.setTypeface(typeface);
                    damageInputLayout.setTypeface(typeface);
                    damageEditText.setTypeface(typeface);
                    //infoButton
                    CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                    // The item's id and its list index are stored on the button itself. The click
                    // handler reads them back from the clicked view, so the dialog gets the values
                    // this row was built with.
                    infoButton.setId(actualArmor.getId());
                    // The position is the index at build time. If the list is reordered or
                    // shortened without calling initFight again, the dialog gets a stale index.
                    infoButton.setPos(i);
                    // The button is 50 dp tall with a 6 dp bottom margin, converted to pixels for
                    // this device.
                    LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(0, Utility.dpToPixels(rootView.getContext(),50));
                    infoButtonLP.weight = 15;
                    infoButtonLP.setMargins(0,0,0,Utility.dpToPixels(rootView.getContext(),6));
                    infoButton.setLayoutParams(infoButtonLP);
                    infoButton.setBackgroundColor(Color.TRANSPARENT);
                    infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                    infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    infoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is attached only to a CustomImageButton, so this cast
                            // holds.
                            CustomImageButton cB = (CustomImageButton)v;
                            showAddArmorDialog(getContext(), cB.getId(), cB.getPos());
                        }
                    });
                    //Add Elements
                    armorLayout.addView(nameInputLayout);
                    armorLayout.addView(damageInputLayout);
                    armorLayout.addView(infoButton);
                    //Add Layout
                    armorsLayout.addView(armorLayout);
                }
            }else{
                armorsEmptyView.setVisibility(View.VISIBLE);
            }

            //WEAPONS
            if(Memory.getInstance().getCurrCharacter().getWeapons().size()>0)
            {
                weaponsEmptyView.setVisibility(View.GONE);
                for(int i=0;i<Memory.getInstance().getCurrCharacter().getWeapons().size();i++)
                {
                    final Weapon actualWeapon = Memory.getInstance().getCurrCharacter().getWeapons().get(i);
                    //actualLayout
                    LinearLayout weaponLayout = new LinearLayout(rootView.getContext());
                    LinearLayout.LayoutParams weaponLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                    weaponLP.setMargins(2,2,2,2);
                    weaponLayout.setLayoutParams(weaponLP);
                    weaponLayout.setOrientation(LinearLayout.HORIZONTAL);
                    //nameInputLayout
                    TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                    nameInputLayout.setFocusable(false);
                    nameInputLayout.setEnabled(false);
                    //nameEditText
                    EditText nameEditText = new EditText(rootView.getContext());
                    nameEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    nameEditText.setFocusable(false);
                    nameEditText.setEnabled(false);
                    nameEditText.setTextSize(14);
                    //nameEditText Layout
                    LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
                    nameEditTextLP.weight=55;
                    nameEditText.setHint(currT.getNAME());
                    nameEditText.setText(actualWeapon.getName());
                    nameInputLayout.setLayoutParams(nameEditTextLP);
                    nameInputLayout.addView(nameEditText);
                    //damageInputLayout
                    TextInputLayout damageInputLayout = new TextInputLayout(rootView.getContext());
                    damageInputLayout.setFocusable(false);
                    damageInputLayout.setEnabled(false);
                    //damageEditText
                    EditText damageEditText = new EditText(rootView.getContext());
                    damageEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    damageEditText.setFocusable(false);
                    damageEditText.setEnabled(false);
                    damageEditText.setTextSize(14);
                    //damageEditText Layout
                    LinearLayout.LayoutParams damageEditTextLP = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
                    damageEditTextLP.weight=30;
                    damageEditText.setHint(currT.getDAMAGE());
                    // getDamage() goes straight into setText, so it must return text. An int here
                    // would be read as a resource id.
                    damageEditText.setText(actualWeapon.getDamage());
                    damageInputLayout.setLayoutParams(damageEditTextLP);
                    damageInputLayout.addView(damageEditText);
                    //FONT
                    nameInputLayout.setTypeface(typeface);
                    nameEditText.setTypeface(typeface);
                    damageInputLayout.setTypeface(typeface);
                    damageEditText.setTypeface(typeface);
                    //infoButton
                    CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                    infoButton.setId(actualWeapon.getId());
                    infoButton.setPos(i);
                    LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(0, Utility.dpToPixels(rootView.getContext(),50));
                    infoButtonLP.weight = 15;
                    infoButtonLP.setMargins(0,0,0,Utility.dpToPixels(rootView.getContext(),6));
                    infoButton.setLayoutParams(infoButtonLP);
                    infoButton.setBackgroundColor(Color.TRANSPARENT);
                    infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                    infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    infoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CustomImageButton cB = (CustomImageButton)v;
                            showAddWeaponDialog(getContext(), cB.getId(), cB.getPos());
                        }
                    });
                    //Add Elements
                    weaponLayout.addView(nameInputLayout);
                    weaponLayout.addView(damageInputLayout);
                    weaponLayout.addView(infoButton);
                    //Add Layout
                    weaponsLayout.addView(weaponLayout);
                }
            }else{
                weaponsEmptyView.setVisibility(View.VISIBLE);
            }

            //MUNITIONS
            if(Memory.getInstance().getCurrCharacter().getMunitions().size()>0)
            {
                munitionsEmptyView.setVisibility(View.GONE);
                for(int i=0;i<Memory.getInstance().getCurrCharacter().getMunitions().size();i++)
                {
                    final Munition actualMunition = Memory.getInstance().getCurrCharacter().getMunitions().get(i);
                    //actualLayout
                    LinearLayout munitionLayout = new LinearLayout(rootView.getContext());
                    LinearLayout.LayoutParams munitionLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                    munitionLP.setMargins(2,2,2,2);
                    munitionLayout.setLayoutParams(munitionLP);
                    munitionLayout.setOrientation(LinearLayout.HORIZONTAL);
                    //nameInputLayout
                    TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                    nameInputLayout.setFocusable(false);
                    nameInputLayout.setEnabled(false);
                    //nameEditText
                    EditText nameEditText = new EditText(rootView.getContext());
                    nameEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    nameEditText.setFocusable(false);
                    nameEditText.setEnabled(false);
                    nameEditText.setTextSize(14);
                    //nameEditText Layout
                    LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
                    nameEditTextLP.weight=55;
                    nameEditText.setHint(currT.getNAME());
                    nameEditText.setText(actualMunition.getName());
                    nameInputLayout.setLayoutParams(nameEditTextLP);
                    nameInputLayout.addView(nameEditText);
                    //damageInputLayout
                    TextInputLayout damageInputLayout = new TextInputLayout(rootView.getContext());
                    damageInputLayout.setFocusable(false);
                    damageInputLayout.setEnabled(false);
                    //damageEditText
                    EditText damageEditText = new EditText(rootView.getContext());
                    damageEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    damageEditText.setFocusable(false);
                    damageEditText.setEnabled(false);
                    damageEditText.setTextSize(14);
                    //damageEditText Layout
                    LinearLayout.LayoutParams damageEditTextLP = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
                    damageEditTextLP.weight=30;
                    damageEditText.setHint(currT.getQUANTITY());
                    // As with armor class, concatenating with "" makes this a String so setText
                    // does not look it up as a resource id.
                    damageEditText.setText(""+actualMunition.getQuantity());
                    damageInputLayout.setLayoutParams(damageEditTextLP);
                    damageInputLayout.addView(damageEditText);
                    //FONT
                    nameInputLayout.setTypeface(typeface);
                    nameEditText.setTypeface(typeface);
                    damageInputLayout.setTypeface(typeface);
                    damageEditText.setTypeface(typeface);
                    //infoButton
                    CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                    infoButton.setId(actualMunition.getId());
                    infoButton.setPos(i);
                    LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(0, Utility.dpToPixels(rootView.getContext(),50));
                    infoButtonLP.weight = 15;
                    infoButtonLP.setMargins(0,0,0,Utility.dpToPixels(rootView.getContext(),6));
                    infoButton.setLayoutParams(infoButtonLP);
                    infoButton.setBackgroundColor(Color.TRANSPARENT);
                    infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                    infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    infoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CustomImageButton cB = (CustomImageButton)v;
                            showAddMunitionsDialog(getContext(), cB.getId(), cB.getPos());
                        }
                    });
                    //Add Elements
                    munitionLayout.addView(nameInputLayout);
                    munitionLayout.addView(damageInputLayout);
                    munitionLayout.addView(infoButton);
                    //Add Layout
                    munitionsLayout.addView(munitionLayout);
                }
            }else{
                munitionsEmptyView.setVisibility(View.VISIBLE);
            }

            //FEATS
            if(Memory.getInstance().getCurrCharacter().getFeats().size()>0)
            {
                featsEmptyView.setVisibility(View.GONE);
                for(int i=0;i<Memory.getInstance().getCurrCharacter().getFeats().size();i++)
                {
                    final Feat actualFeat = Memory.getInstance().getCurrCharacter().getFeats().get(i);
                    //actualLayout
                    LinearLayout featLayout = new LinearLayout(rootView.getContext());
                    LinearLayout.LayoutParams featLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                    featLP.setMargins(2,2,2,2);
                    featLayout.setLayoutParams(featLP);
                    featLayout.setOrientation(LinearLayout.HORIZONTAL);
                    //nameInputLayout
                    TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                    nameInputLayout.setFocusable(false);
                    nameInputLayout.setEnabled(false);
                    //nameEditText
                    EditText nameEditText = new EditText(rootView.getContext());
                    nameEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    nameEditText.setFocusable(false);
                    nameEditText.setEnabled(false);
                    nameEditText.setTextSize(14);
                    //nameEditText Layout
                    LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
                    // Feats have no second column, so the name takes 85 and the button keeps its
                    // 15, still totalling 100.
                    nameEditTextLP.weight=85;
                    nameEditText.setHint(currT.getNAME());
                    nameEditText.setText(actualFeat.getName());
                    nameInputLayout.setLayoutParams(nameEditTextLP);
                    nameInputLayout.addView(nameEditText);
                    //FONT
                    nameInputLayout.setTypeface(typeface);
                    nameEditText.setTypeface(typeface);
                    //infoButton
                    CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                    infoButton.setId(actualFeat.getId());
                    infoButton.setPos(i);
                    LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(0, Utility.dpToPixels(rootView.getContext(),50));
                    infoButtonLP.weight = 15;
                    infoButtonLP.setMargins(0,0,0,Utility.dpToPixels(rootView.getContext(),6));
                    infoButton.setLayoutParams(infoButtonLP);
                    infoButton.setBackgroundColor(Color.TRANSPARENT);
                    infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                    infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    infoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CustomImageButton cB = (CustomImageButton)v;
                            showAddFeatDialog(getContext(), cB.getId(), cB.getPos());
                        }
                    });
                    //Add Elements
                    featLayout.addView(nameInputLayout);
                    featLayout.addView(infoButton);

                    //Add Layout
                    featsLayout.addView(featLayout);
                }
            }else{
                featsEmptyView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Sets the static fight-tab labels and the empty-list messages from the current
         * translation. Call it again after the language changes.
         */
        public void setTranslationsFight()
        {
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            armorClassView.setText(currT.getAC());
            initiativeView.setText(currT.getINITIATIVE());
            speedView.setText(currT.getSPEED());
            hitPointsView.setText(currT.getHIT_POINTS());
            armorsView.setText(currT.getARMORS_AND_SHIELD());
            weaponsView.setText(currT.getWEAPONS());
            munitionsView.setText(currT.getMUNITIONS());
            featsView.setText(currT.getFEATS());

            armorsEmptyView.setText(currT.getNO_ARMORS_AND_SHIELD_ADDED());
            weaponsEmptyView.setText(currT.getNO_WEAPONS_ADDED());
            munitionsEmptyView.setText(currT.getNO_MUNITIONS_ADDED());
            featsEmptyView.setText(currT.getNO_FEATS_ADDED());
        }
    }
}
