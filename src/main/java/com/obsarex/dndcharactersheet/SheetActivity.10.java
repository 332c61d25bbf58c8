package com.obsarex.dndcharactersheet;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import customs.CustomImageButton;
import datastructure.Memory;
import datastructure.Skill;
import datastructure.Spell;
import datastructure.Translation;
import datastructure.Utility;
import java.util.ArrayList;

/**
 * The activity hosting the character sheet. Its spell section is built by the nested fragment
 * below.
 */
public class SheetActivity extends AppCompatActivity {

    /**
     * This fragment holds the spell section's views and fills them from the current character in
     * Memory.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {
        /**
         * Spells section
         */
        TextView level0EmptyView;
        /**
         * Each level from 0 to 9 has a pair of views: a text shown when the level has no spells,
         * and a layout that receives one row per spell.
         */
        LinearLayout level0Layout;
        TextView level1EmptyView;
        LinearLayout level1Layout;
        TextView level2EmptyView;
        LinearLayout level2Layout;
        TextView level3EmptyView;
        LinearLayout level3Layout;
        TextView level4EmptyView;
        LinearLayout level4Layout;
        TextView level5EmptyView;
        LinearLayout level5Layout;
        TextView level6EmptyView;
        LinearLayout level6Layout;
        TextView level7EmptyView;
        LinearLayout level7Layout;
        TextView level8EmptyView;
        LinearLayout level8Layout;
        TextView level9EmptyView;
        LinearLayout level9Layout;
        /**
         * The save DC button shows a computed total, not a stored value. The spell bonus button
         * below shows the stored bonus as it is.
         */
        Button saveDcButton;
        Button spellBonusButton;

        // Fills the save DC and spell bonus buttons and rebuilds the spell rows of levels 0 to 9
        public void initSpells(View rootView) {
            // The translation is fetched once and used only for the name hints in every row.
            Translation currT = Memory.getInstance().getCurrTranslationObject();

            // Init save dc button
            int saveDcButtonValue = 0;
            // The save DC shown is getSaveDC() plus getProficiencyBonus(), plus the modifier of
            // the linked skill's total when one is set. For example, 8 and 2 with no linked skill
            // gives 10, and a linked skill adds Utility.valueToModifier(total) on top. The sum
            // starts at 0 so each addition stays independent and any part can be dropped.
            saveDcButtonValue += Memory.getInstance().getCurrCharacter().getSaveDC();
            saveDcButtonValue += Memory.getInstance().getCurrCharacter().getProficiencyBonus();
            if (Memory.getInstance().getCurrCharacter().getSaveDCSkill() != 0) {
                // getSaveDCSkill() is one-based: 0 means no skill is linked, and any other value n
                // selects getSkills().get(n - 1). A stored value must stay between 0 and the size
                // of the skills list, or this lookup throws. The list is read as plain objects, so
                // each element is cast to Skill here.
                Skill SK = (Skill) Memory.getInstance().getCurrCharacter().getSkills().get(Memory.getInstance().getCurrCharacter().getSaveDCSkill() - 1);
                saveDcButtonValue += Utility.valueToModifier(SK.getTotal());
            }
            // Appending "" turns the int into a String. TextView.setText(int) would treat the
            // number as a string resource id and look up that resource instead of showing the
            // number.
            saveDcButton.setText(saveDcButtonValue + "");

            // Init spell bonus button
            spellBonusButton.setText(Memory.getInstance().getCurrCharacter().getSpellBonus() + "");

            // The font is loaded once per call and shared by every row on all ten levels.
            // Typeface.createFromAsset fails at runtime if this asset path is not packaged.
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/comfortaa_bold.ttf");
            // The spell lists are read through this one reference. The save DC and spell bonus
            // above query Memory again for each value.
            datastructure.Character currChar = Memory.getInstance().getCurrCharacter();

            /** LEVEL 0 */
            {
                // Rows are rebuilt from scratch on every call. Clearing first keeps repeated calls
                // from stacking duplicate rows under earlier ones.
                level0Layout.removeAllViews();
                ArrayList<Spell> lev0Spells = currChar.getSpells(0);
                // An empty level shows its placeholder text instead of rows. getSpells must return
                // a list, never null, because size() is called on it directly.
                if (lev0Spells.size() == 0) {
                    level0EmptyView.setVisibility(View.VISIBLE);
                } else {
                    // The placeholder is hidden only when at least one row follows. GONE removes
                    // it from the layout, so it takes up no space.
                    level0EmptyView.setVisibility(View.GONE);

                    // i is the spell's index within this level's list. It is stored on the info
                    // button and later passed to showAddSpellDialog, so it stays correct only
                    // while the list keeps this order. Any add, remove or reorder needs initSpells
                    // to run again so the stored positions match the list.
                    for (int i = 0; i < lev0Spells.size(); ++i) {
                        final Spell auxS = lev0Spells.get(i);

                        LinearLayout spellContainer = new LinearLayout(rootView.getContext());
                        spellContainer.setOrientation(LinearLayout.HORIZONTAL);
                        // The three children have different heights: 35 dp for the image, wrap
                        // content for the name field and 50 dp for the button. Bottom gravity
                        // lines them up along the baseline of the row.
                        spellContainer.setGravity(Gravity.BOTTOM);
                        // The row fills the parent's width, and its children share that width
                        // through their weights.
                        LinearLayout.LayoutParams spellContainerLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        spellContainer.setLayoutParams(spellContainerLP);

                        ImageView prepaidImageView = new ImageView(rootView.getContext());
                        // A width of 0 with a weight lets LinearLayout hand out the row width by
                        // weight alone. The weights 10, 75 and 15 add up to 100, so on a 360 dp
                        // wide row the radio image, name field and chevron get 36, 270 and 54 dp.
                        LinearLayout.LayoutParams prepaidImageViewLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 35)
                        );
                        prepaidImageViewLP.weight = 10;
                        // The prepared state is shown only as an on or off radio image. The image
                        // has no click listener, so this row cannot change the state.
                        if (auxS.isPrepared()) {
                            prepaidImageView.setImageResource(R.drawable.black_radio_on);
                        } else {
                            prepaidImageView.setImageResource(R.drawable.black_radio_off);
                        }

                        // CENTER_INSIDE keeps the radio drawable from being scaled up past its own
                        // size inside the 35 dp tall box, after the 4 dp padding on each side.
                        prepaidImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        // The bottom margin is held in the layout params. It takes effect only
                        // once setLayoutParams is called on the image below.
                        prepaidImageViewLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 4));
                        prepaidImageView.setPadding(
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4)
                        );
                        prepaidImageView.setLayoutParams(prepaidImageViewLP);

                        // The EditText is wrapped in a TextInputLayout so its hint can show as a
                        // label above the text. That only works when the EditText is added as the
                        // child of the TextInputLayout, as it is below.
                        TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                        LinearLayout.LayoutParams nameInputLayoutLP = new LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        nameInputLayoutLP.weight = 75;
                        nameInputLayout.setLayoutParams(nameInputLayoutLP);
                        // The typeface set on the TextInputLayout styles its hint label. The
                        // EditText gets the same typeface separately for its own text.
                        nameInputLayout.setTypeface(tf);
                        // The name field is display only: neither the wrapper nor the EditText
                        // takes focus, and the EditText is disabled. The chevron button is the
                        // only part of a row that responds to the user.
                        nameInputLayout.setFocusable(false);

                        EditText nameEditText = new EditText(rootView.getContext());
                        LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        // The row content is built with rootView's context, while this margin and
                        // the colours and drawables below use the fragment's getContext() and
                        // getResources(). All of these require the fragment to be attached when
                        // initSpells runs. getResources() throws IllegalStateException on a
                        // detached fragment.
                        nameEditTextLP.setMargins(Utility.dpToPixels(getContext(), 4), 0, 0, 0);
                        nameEditText.setLayoutParams(nameEditTextLP);
                        nameEditText.setText(auxS.getName());
                        // The hint comes from the current translation, so it follows the language
                        // that was selected when initSpells last ran.
                        nameEditText.setHint(currT.getNAME());
                        nameEditText.setTypeface(tf);
                        nameEditText.setFocusable(false);
                        nameEditText.setEnabled(false);
                        // setTextSize(float) uses scaled pixels, so 14 follows the user's font
                        // size setting.
                        nameEditText.setTextSize(14);
                        nameEditText.setTextColor(getResources().getColor(R.color.colorGray));

                        CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                        // The spell's id also becomes the view id. Two spells with the same id
                        // would give two views with the same id, so the click path relies on the
                        // stored position, not on the id.
                        infoButton.setId(auxS.getId());
                        // The click handler reads this position back from the button instead of
                        // capturing i. Each row's listener therefore reports the index the row was
                        // built with.
                        infoButton.setPos(i);
                        LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 50)
                        );
                        infoButtonLP.weight = 15;
                        // The chevron's 6 dp bottom margin is separate from the 4 dp margin under
                        // the radio image. Changing either one shifts that view against the shared
                        // bottom gravity.
                        infoButtonLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 6));
                        infoButton.setLayoutParams(infoButtonLP);
                        infoButton.setBackgroundColor(Color.TRANSPARENT);
                        infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                        // FIT_CENTER scales the chevron to fit the 50 dp tall button while keeping
                        // its aspect ratio. The transparent background leaves only the drawable
                        // visible.
                        infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        infoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // This listener is only ever attached to a CustomImageButton, so
                                // the cast always matches the view it receives.
                                CustomImageButton cB = (CustomImageButton) view;
                                // The level passed here must match the getSpells(0) call above.
                                // Otherwise the position would point into a different level's
                                // list. getContext() is read when the click happens, not when the
                                // row is built.
                                showAddSpellDialog(getContext(), 0, cB.getPos());
                            }
                        });

                        // The order in which children are added sets the left-to-right order:
                        // radio image, name field, chevron. The EditText has to be inside its
                        // TextInputLayout before the wrapper is placed in the row.
                        nameInputLayout.addView(nameEditText);
                        spellContainer.addView(prepaidImageView);
                        spellContainer.addView(nameInputLayout);
                        spellContainer.addView(infoButton);

                        // Each row is added in list order, so the top-to-bottom order on screen
                        // matches the index stored on each button.
                        level0Layout.addView(spellContainer);
                    }
                }
            }
            /**
             * LEVEL 1
             */
            {
                // Level 1 follows the same row layout as level 0. The level number appears both in
                // getSpells(1) and in the showAddSpellDialog call, and the two must match.
                level1Layout.removeAllViews();
                ArrayList<Spell> lev1Spells = currChar.getSpells(1);
                if (lev1Spells.size() == 0) {
                    level1EmptyView.setVisibility(View.VISIBLE);
                } else {
                    level1EmptyView.setVisibility(View.GONE);

                    for (int i = 0; i < lev1Spells.size(); ++i) {
                        final Spell auxS = lev1Spells.get(i);

                        LinearLayout spellContainer = new LinearLayout(rootView.getContext());
                        spellContainer.setOrientation(LinearLayout.HORIZONTAL);
                        spellContainer.setGravity(Gravity.BOTTOM);
                        LinearLayout.LayoutParams spellContainerLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        spellContainer.setLayoutParams(spellContainerLP);

                        ImageView prepaidImageView = new ImageView(rootView.getContext());
                        LinearLayout.LayoutParams prepaidImageViewLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 35)
                        );
                        prepaidImageViewLP.weight = 10;
                        if (auxS.isPrepared()) {
                            prepaidImageView.setImageResource(R.drawable.black_radio_on);
                        } else {
                            prepaidImageView.setImageResource(R.drawable.black_radio_off);
                        }

                        prepaidImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        prepaidImageView.setPadding(
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4)
                        );
                        prepaidImageViewLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 4));
                        prepaidImageView.setLayoutParams(prepaidImageViewLP);

                        TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                        LinearLayout.LayoutParams nameInputLayoutLP = new LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        nameInputLayoutLP.weight = 75;
                        nameInputLayout.setLayoutParams(nameInputLayoutLP);
                        nameInputLayout.setTypeface(tf);
                        nameInputLayout.setFocusable(false);

                        EditText nameEditText = new EditText(rootView.getContext());
                        LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        nameEditTextLP.setMargins(Utility.dpToPixels(getContext(), 4), 0, 0, 0);
                        nameEditText.setLayoutParams(nameEditTextLP);
                        nameEditText.setText(auxS.getName());
                        nameEditText.setHint(currT.getNAME());
                        nameEditText.setTypeface(tf);
                        nameEditText.setFocusable(false);
                        nameEditText.setEnabled(false);
                        nameEditText.setTextSize(14);
                        nameEditText.setTextColor(getResources().getColor(R.color.colorGray));

                        CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                        infoButton.setId(auxS.getId());
                        infoButton.setPos(i);
                        LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 50)
                        );
                        infoButtonLP.weight = 15;
                        infoButtonLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 6));
                        infoButton.setLayoutParams(infoButtonLP);
                        infoButton.setBackgroundColor(Color.TRANSPARENT);
                        infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                        infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        infoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomImageButton cB = (CustomImageButton) view;
                                // This 1 must match getSpells(1) so the position selects a spell
                                // from the list this row came from.
                                showAddSpellDialog(getContext(), 1, cB.getPos());
                            }
                        });

                        nameInputLayout.addView(nameEditText);
                        spellContainer.addView(prepaidImageView);
                        spellContainer.addView(nameInputLayout);
                        spellContainer.addView(infoButton);

                        level1Layout.addView(spellContainer);
                    }
                }
            }
            /**
             * LEVEL 2
             */
            {
                // Level 2 uses the same row layout. Keep getSpells(2) and the level passed on
                // click the same.
                level2Layout.removeAllViews();
                ArrayList<Spell> lev2Spells = currChar.getSpells(2);
                if (lev2Spells.size() == 0) {
                    level2EmptyView.setVisibility(View.VISIBLE);
                } else {
                    level2EmptyView.setVisibility(View.GONE);

                    for (int i = 0; i < lev2Spells.size(); ++i) {
                        final Spell auxS = lev2Spells.get(i);

                        LinearLayout spellContainer = new LinearLayout(rootView.getContext());
                        spellContainer.setOrientation(LinearLayout.HORIZONTAL);
                        spellContainer.setGravity(Gravity.BOTTOM);
                        LinearLayout.LayoutParams spellContainerLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        spellContainer.setLayoutParams(spellContainerLP);

                        ImageView prepaidImageView = new ImageView(rootView.getContext());
                        LinearLayout.LayoutParams prepaidImageViewLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 35)
                        );
                        prepaidImageViewLP.weight = 10;
                        if (auxS.isPrepared()) {
                            prepaidImageView.setImageResource(R.drawable.black_radio_on);
                        } else {
                            prepaidImageView.setImageResource(R.drawable.black_radio_off);
                        }

                        prepaidImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        prepaidImageView.setPadding(
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4)
                        );
                        prepaidImageViewLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 4));
                        prepaidImageView.setLayoutParams(prepaidImageViewLP);

                        TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                        LinearLayout.LayoutParams nameInputLayoutLP = new LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        nameInputLayoutLP.weight = 75;
                        nameInputLayout.setLayoutParams(nameInputLayoutLP);
                        nameInputLayout.setTypeface(tf);
                        nameInputLayout.setFocusable(false);

                        EditText nameEditText = new EditText(rootView.getContext());
                        LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        nameEditTextLP.setMargins(Utility.dpToPixels(getContext(), 4), 0, 0, 0);
                        nameEditText.setLayoutParams(nameEditTextLP);
                        nameEditText.setText(auxS.getName());
                        nameEditText.setHint(currT.getNAME());
                        nameEditText.setTypeface(tf);
                        nameEditText.setFocusable(false);
                        nameEditText.setEnabled(false);
                        nameEditText.setTextSize(14);
                        nameEditText.setTextColor(getResources().getColor(R.color.colorGray));

                        CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                        infoButton.setId(auxS.getId());
                        infoButton.setPos(i);
                        LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 50)
                        );
                        infoButtonLP.weight = 15;
                        infoButtonLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 6));
                        infoButton.setLayoutParams(infoButtonLP);
                        infoButton.setBackgroundColor(Color.TRANSPARENT);
                        infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                        infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        infoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomImageButton cB = (CustomImageButton) view;
                                // This 2 must match getSpells(2) above.
                                showAddSpellDialog(getContext(), 2, cB.getPos());
                            }
                        });

                        nameInputLayout.addView(nameEditText);
                        spellContainer.addView(prepaidImageView);
                        spellContainer.addView(nameInputLayout);
                        spellContainer.addView(infoButton);

                        level2Layout.addView(spellContainer);
                    }
                }
            }
            /**
             * LEVEL 3
             */
            {
                // Level 3 uses the same row layout. Keep getSpells(3) and the level passed on
                // click the same.
                level3Layout.removeAllViews();
                ArrayList<Spell> lev3Spells = currChar.getSpells(3);
                if (lev3Spells.size() == 0) {
                    level3EmptyView.setVisibility(View.VISIBLE);
                } else {
                    level3EmptyView.setVisibility(View.GONE);

                    for (int i = 0; i < lev3Spells.size(); ++i) {
                        final Spell auxS = lev3Spells.get(i);

                        LinearLayout spellContainer = new LinearLayout(rootView.getContext());
                        spellContainer.setOrientation(LinearLayout.HORIZONTAL);
                        spellContainer.setGravity(Gravity.BOTTOM);
                        LinearLayout.LayoutParams spellContainerLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        spellContainer.setLayoutParams(spellContainerLP);

                        ImageView prepaidImageView = new ImageView(rootView.getContext());
                        LinearLayout.LayoutParams prepaidImageViewLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 35)
                        );
                        prepaidImageViewLP.weight = 10;
                        if (auxS.isPrepared()) {
                            prepaidImageView.setImageResource(R.drawable.black_radio_on);
                        } else {
                            prepaidImageView.setImageResource(R.drawable.black_radio_off);
                        }

                        prepaidImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        prepaidImageView.setPadding(
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4)
                        );
                        prepaidImageViewLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 4));
                        prepaidImageView.setLayoutParams(prepaidImageViewLP);

                        TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                        LinearLayout.LayoutParams nameInputLayoutLP = new LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        nameInputLayoutLP.weight = 75;
                        nameInputLayout.setLayoutParams(nameInputLayoutLP);
                        nameInputLayout.setTypeface(tf);
                        nameInputLayout.setFocusable(false);

                        EditText nameEditText = new EditText(rootView.getContext());
                        LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        nameEditTextLP.setMargins(Utility.dpToPixels(getContext(), 4), 0, 0, 0);
                        nameEditText.setLayoutParams(nameEditTextLP);
                        nameEditText.setText(auxS.getName());
                        nameEditText.setHint(currT.getNAME());
                        nameEditText.setTypeface(tf);
                        nameEditText.setFocusable(false);
                        nameEditText.setEnabled(false);
                        nameEditText.setTextSize(14);
                        nameEditText.setTextColor(getResources().getColor(R.color.colorGray));

                        CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                        infoButton.setId(auxS.getId());
                        infoButton.setPos(i);
                        LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 50)
                        );
                        infoButtonLP.weight = 15;
                        infoButtonLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 6));
                        infoButton.setLayoutParams(infoButtonLP);
                        infoButton.setBackgroundColor(Color.TRANSPARENT);
                        infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                        infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        infoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomImageButton cB = (CustomImageButton) view;
                                // This 3 must match getSpells(3) above.
                                showAddSpellDialog(getContext(), 3, cB.getPos());
                            }
                        });

                        nameInputLayout.addView(nameEditText);
                        spellContainer.addView(prepaidImageView);
                        spellContainer.addView(nameInputLayout);
                        spellContainer.addView(infoButton);

                        level3Layout.addView(spellContainer);
                    }
                }
            }
            /**
             * LEVEL 4
             */
            {
                // Level 4 uses the same row layout. Keep getSpells(4) and the level passed on
                // click the same.
                level4Layout.removeAllViews();
                ArrayList<Spell> lev4Spells = currChar.getSpells(4);
                if (lev4Spells.size() == 0) {
                    level4EmptyView.setVisibility(View.VISIBLE);
                } else {
                    level4EmptyView.setVisibility(View.GONE);

                    for (int i = 0; i < lev4Spells.size(); ++i) {
                        final Spell auxS = lev4Spells.get(i);

                        LinearLayout spellContainer = new LinearLayout(rootView.getContext());
                        spellContainer.setOrientation(LinearLayout.HORIZONTAL);
                        spellContainer.setGravity(Gravity.BOTTOM);
                        LinearLayout.LayoutParams spellContainerLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        spellContainer.setLayoutParams(spellContainerLP);

                        ImageView prepaidImageView = new ImageView(rootView.getContext());
                        LinearLayout.LayoutParams prepaidImageViewLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 35)
                        );
                        prepaidImageViewLP.weight = 10;
                        if (auxS.isPrepared()) {
                            prepaidImageView.setImageResource(R.drawable.black_radio_on);
                        } else {
                            prepaidImageView.setImageResource(R.drawable.black_radio_off);
                        }

                        prepaidImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        prepaidImageView.setPadding(
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4)
                        );
                        prepaidImageViewLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 4));
                        prepaidImageView.setLayoutParams(prepaidImageViewLP);

                        TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                        LinearLayout.LayoutParams nameInputLayoutLP = new LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        nameInputLayoutLP.weight = 75;
                        nameInputLayout.setLayoutParams(nameInputLayoutLP);
                        nameInputLayout.setTypeface(tf);
                        nameInputLayout.setFocusable(false);

                        EditText nameEditText = new EditText(rootView.getContext());
                        LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        nameEditTextLP.setMargins(Utility.dpToPixels(getContext(), 4), 0, 0, 0);
                        nameEditText.setLayoutParams(nameEditTextLP);
                        nameEditText.setText(auxS.getName());
                        nameEditText.setHint(currT.getNAME());
                        nameEditText.setTypeface(tf);
                        nameEditText.setFocusable(false);
                        nameEditText.setEnabled(false);
                        nameEditText.setTextSize(14);
                        nameEditText.setTextColor(getResources().getColor(R.color.colorGray));

                        CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                        infoButton.setId(auxS.getId());
                        infoButton.setPos(i);
                        LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 50)
                        );
                        infoButtonLP.weight = 15;
                        infoButtonLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 6));
                        infoButton.setLayoutParams(infoButtonLP);
                        infoButton.setBackgroundColor(Color.TRANSPARENT);
                        infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                        infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        infoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomImageButton cB = (CustomImageButton) view;
                                // This 4 must match getSpells(4) above.
                                showAddSpellDialog(getContext(), 4, cB.getPos());
                            }
                        });

                        nameInputLayout.addView(nameEditText);
                        spellContainer.addView(prepaidImageView);
                        spellContainer.addView(nameInputLayout);
                        spellContainer.addView(infoButton);

                        level4Layout.addView(spellContainer);
                    }
                }
            }

            /**
             * LEVEL 5
             */
            {
                // Level 5 uses the same row layout. Keep getSpells(5) and the level passed on
                // click the same.
                level5Layout.removeAllViews();
                ArrayList<Spell> lev5Spells = currChar.getSpells(5);
                if (lev5Spells.size() == 0) {
                    level5EmptyView.setVisibility(View.VISIBLE);
                } else {
                    level5EmptyView.setVisibility(View.GONE);

                    for (int i = 0; i < lev5Spells.size(); ++i) {
                        final Spell auxS = lev5Spells.get(i);

                        LinearLayout spellContainer = new LinearLayout(rootView.getContext());
                        spellContainer.setOrientation(LinearLayout.HORIZONTAL);
                        spellContainer.setGravity(Gravity.BOTTOM);
                        LinearLayout.LayoutParams spellContainerLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        spellContainer.setLayoutParams(spellContainerLP);

                        ImageView prepaidImageView = new ImageView(rootView.getContext());
                        LinearLayout.LayoutParams prepaidImageViewLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 35)
                        );
                        prepaidImageViewLP.weight = 10;
                        if (auxS.isPrepared()) {
                            prepaidImageView.setImageResource(R.drawable.black_radio_on);
                        } else {
                            prepaidImageView.setImageResource(R.drawable.black_radio_off);
                        }

                        prepaidImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        prepaidImageView.setPadding(
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4)
                        );
                        prepaidImageViewLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 4));
                        prepaidImageView.setLayoutParams(prepaidImageViewLP);

                        TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                        LinearLayout.LayoutParams nameInputLayoutLP = new LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        nameInputLayoutLP.weight = 75;
                        nameInputLayout.setLayoutParams(nameInputLayoutLP);
                        nameInputLayout.setTypeface(tf);
                        nameInputLayout.setFocusable(false);

                        EditText nameEditText = new EditText(rootView.getContext());
                        LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        nameEditTextLP.setMargins(Utility.dpToPixels(getContext(), 4), 0, 0, 0);
                        nameEditText.setLayoutParams(nameEditTextLP);
                        nameEditText.setText(auxS.getName());
                        nameEditText.setHint(currT.getNAME());
                        nameEditText.setTypeface(tf);
                        nameEditText.setFocusable(false);
                        nameEditText.setEnabled(false);
                        nameEditText.setTextSize(14);
                        nameEditText.setTextColor(getResources().getColor(R.color.colorGray));

                        CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                        infoButton.setId(auxS.getId());
                        infoButton.setPos(i);
                        LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 50)
                        );
                        infoButtonLP.weight = 15;
                        infoButtonLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 6));
                        infoButton.setLayoutParams(infoButtonLP);
                        infoButton.setBackgroundColor(Color.TRANSPARENT);
                        infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                        infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        infoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomImageButton cB = (CustomImageButton) view;
                                // This 5 must match getSpells(5) above.
                                showAddSpellDialog(getContext(), 5, cB.getPos());
                            }
                        });

                        nameInputLayout.addView(nameEditText);
                        spellContainer.addView(prepaidImageView);
                        spellContainer.addView(nameInputLayout);
                        spellContainer.addView(infoButton);

                        level5Layout.addView(spellContainer);
                    }
                }
            }

            /**
             * LEVEL 6
             */
            {
                // Level 6 uses the same row layout. Keep getSpells(6) and the level passed on
                // click the same.
                level6Layout.removeAllViews();
                ArrayList<Spell> lev6Spells = currChar.getSpells(6);
                if (lev6Spells.size() == 0) {
                    level6EmptyView.setVisibility(View.VISIBLE);
                } else {
                    level6EmptyView.setVisibility(View.GONE);

                    for (int i = 0; i < lev6Spells.size(); ++i) {
                        final Spell auxS = lev6Spells.get(i);

                        LinearLayout spellContainer = new LinearLayout(rootView.getContext());
                        spellContainer.setOrientation(LinearLayout.HORIZONTAL);
                        spellContainer.setGravity(Gravity.BOTTOM);
                        LinearLayout.LayoutParams spellContainerLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        spellContainer.setLayoutParams(spellContainerLP);

                        ImageView prepaidImageView = new ImageView(rootView.getContext());
                        LinearLayout.LayoutParams prepaidImageViewLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 35)
                        );
                        prepaidImageViewLP.weight = 10;
                        if (auxS.isPrepared()) {
                            prepaidImageView.setImageResource(R.drawable.black_radio_on);
                        } else {
                            prepaidImageView.setImageResource(R.drawable.black_radio_off);
                        }

                        prepaidImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        prepaidImageView.setPadding(
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4)
                        );
                        prepaidImageViewLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 4));
                        prepaidImageView.setLayoutParams(prepaidImageViewLP);

                        TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                        LinearLayout.LayoutParams nameInputLayoutLP = new LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        nameInputLayoutLP.weight = 75;
                        nameInputLayout.setLayoutParams(nameInputLayoutLP);
                        nameInputLayout.setTypeface(tf);
                        nameInputLayout.setFocusable(false);

                        EditText nameEditText = new EditText(rootView.getContext());
                        LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        nameEditTextLP.setMargins(Utility.dpToPixels(getContext(), 4), 0, 0, 0);
                        nameEditText.setLayoutParams(nameEditTextLP);
                        nameEditText.setText(auxS.getName());
                        nameEditText.setHint(currT.getNAME());
                        nameEditText.setTypeface(tf);
                        nameEditText.setFocusable(false);
                        nameEditText.setEnabled(false);
                        nameEditText.setTextSize(14);
                        nameEditText.setTextColor(getResources().getColor(R.color.colorGray));

                        CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                        infoButton.setId(auxS.getId());
                        infoButton.setPos(i);
                        LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 50)
                        );
                        infoButtonLP.weight = 15;
                        infoButtonLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 6));
                        infoButton.setLayoutParams(infoButtonLP);
                        infoButton.setBackgroundColor(Color.TRANSPARENT);
                        infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                        infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        infoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomImageButton cB = (CustomImageButton) view;
                                // This 6 must match getSpells(6) above.
                                showAddSpellDialog(getContext(), 6, cB.getPos());
                            }
                        });

                        nameInputLayout.addView(nameEditText);
                        spellContainer.addView(prepaidImageView);
                        spellContainer.addView(nameInputLayout);
                        spellContainer.addView(infoButton);

                        level6Layout.addView(spellContainer);
                    }
                }
            }

            /**
             * LEVEL 7
             */
            {
                // Level 7 uses the same row layout. Keep getSpells(7) and the level passed on
                // click the same.
                level7Layout.removeAllViews();
                ArrayList<Spell> lev7Spells = currChar.getSpells(7);
                if (lev7Spells.size() == 0) {
                    level7EmptyView.setVisibility(View.VISIBLE);
                } else {
                    level7EmptyView.setVisibility(View.GONE);

                    for (int i = 0; i < lev7Spells.size(); ++i) {
                        final Spell auxS = lev7Spells.get(i);

                        LinearLayout spellContainer = new LinearLayout(rootView.getContext());
                        spellContainer.setOrientation(LinearLayout.HORIZONTAL);
                        spellContainer.setGravity(Gravity.BOTTOM);
                        LinearLayout.LayoutParams spellContainerLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        spellContainer.setLayoutParams(spellContainerLP);

                        ImageView prepaidImageView = new ImageView(rootView.getContext());
                        LinearLayout.LayoutParams prepaidImageViewLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 35)
                        );
                        prepaidImageViewLP.weight = 10;
                        if (auxS.isPrepared()) {
                            prepaidImageView.setImageResource(R.drawable.black_radio_on);
                        } else {
                            prepaidImageView.setImageResource(R.drawable.black_radio_off);
                        }

                        prepaidImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        prepaidImageView.setPadding(
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4)
                        );
                        prepaidImageViewLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 4));
                        prepaidImageView.setLayoutParams(prepaidImageViewLP);

                        TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                        LinearLayout.LayoutParams nameInputLayoutLP = new LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        nameInputLayoutLP.weight = 75;
                        nameInputLayout.setLayoutParams(nameInputLayoutLP);
                        nameInputLayout.setTypeface(tf);
                        nameInputLayout.setFocusable(false);

                        EditText nameEditText = new EditText(rootView.getContext());
                        LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        nameEditTextLP.setMargins(Utility.dpToPixels(getContext(), 4), 0, 0, 0);
                        nameEditText.setLayoutParams(nameEditTextLP);
                        nameEditText.setText(auxS.getName());
                        nameEditText.setHint(currT.getNAME());
                        nameEditText.setTypeface(tf);
                        nameEditText.setFocusable(false);
                        nameEditText.setEnabled(false);
                        nameEditText.setTextSize(14);
                        nameEditText.setTextColor(getResources().getColor(R.color.colorGray));

                        CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                        infoButton.setId(auxS.getId());
                        infoButton.setPos(i);
                        LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 50)
                        );
                        infoButtonLP.weight = 15;
                        infoButtonLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 6));
                        infoButton.setLayoutParams(infoButtonLP);
                        infoButton.setBackgroundColor(Color.TRANSPARENT);
                        infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                        infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        infoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomImageButton cB = (CustomImageButton) view;
                                // This 7 must match getSpells(7) above.
                                showAddSpellDialog(getContext(), 7, cB.getPos());
                            }
                        });

                        nameInputLayout.addView(nameEditText);
                        spellContainer.addView(prepaidImageView);
                        spellContainer.addView(nameInputLayout);
                        spellContainer.addView(infoButton);

                        level7Layout.addView(spellContainer);
                    }
                }
            }

            /**
             * LEVEL 8
             */
            {
                // Level 8 uses the same row layout. Keep getSpells(8) and the level passed on
                // click the same.
                level8Layout.removeAllViews();
                ArrayList<Spell> lev8Spells = currChar.getSpells(8);
                if (lev8Spells.size() == 0) {
                    level8EmptyView.setVisibility(View.VISIBLE);
                } else {
                    level8EmptyView.setVisibility(View.GONE);

                    for (int i = 0; i < lev8Spells.size(); ++i) {
                        final Spell auxS = lev8Spells.get(i);

                        LinearLayout spellContainer = new LinearLayout(rootView.getContext());
                        spellContainer.setOrientation(LinearLayout.HORIZONTAL);
                        spellContainer.setGravity(Gravity.BOTTOM);
                        LinearLayout.LayoutParams spellContainerLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        spellContainer.setLayoutParams(spellContainerLP);

                        ImageView prepaidImageView = new ImageView(rootView.getContext());
                        LinearLayout.LayoutParams prepaidImageViewLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 35)
                        );
                        prepaidImageViewLP.weight = 10;
                        if (auxS.isPrepared()) {
                            prepaidImageView.setImageResource(R.drawable.black_radio_on);
                        } else {
                            prepaidImageView.setImageResource(R.drawable.black_radio_off);
                        }

                        prepaidImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        prepaidImageView.setPadding(
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4)
                        );
                        prepaidImageViewLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 4));
                        prepaidImageView.setLayoutParams(prepaidImageViewLP);

                        TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                        LinearLayout.LayoutParams nameInputLayoutLP = new LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        nameInputLayoutLP.weight = 75;
                        nameInputLayout.setLayoutParams(nameInputLayoutLP);
                        nameInputLayout.setTypeface(tf);
                        nameInputLayout.setFocusable(false);

                        EditText nameEditText = new EditText(rootView.getContext());
                        LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        nameEditTextLP.setMargins(Utility.dpToPixels(getContext(), 4), 0, 0, 0);
                        nameEditText.setLayoutParams(nameEditTextLP);
                        nameEditText.setText(auxS.getName());
                        nameEditText.setHint(currT.getNAME());
                        nameEditText.setTypeface(tf);
                        nameEditText.setFocusable(false);
                        nameEditText.setEnabled(false);
                        nameEditText.setTextSize(14);
                        nameEditText.setTextColor(getResources().getColor(R.color.colorGray));

                        CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                        infoButton.setId(auxS.getId());
                        infoButton.setPos(i);
                        LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 50)
                        );
                        infoButtonLP.weight = 15;
                        infoButtonLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 6));
                        infoButton.setLayoutParams(infoButtonLP);
                        infoButton.setBackgroundColor(Color.TRANSPARENT);
                        infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                        infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        infoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomImageButton cB = (CustomImageButton) view;
                                // This 8 must match getSpells(8) above.
                                showAddSpellDialog(getContext(), 8, cB.getPos());
                            }
                        });

                        nameInputLayout.addView(nameEditText);
                        spellContainer.addView(prepaidImageView);
                        spellContainer.addView(nameInputLayout);
                        spellContainer.addView(infoButton);

                        level8Layout.addView(spellContainer);
                    }
                }
            }
            /**
             * LEVEL 9
             */
            {
                // Level 9 is the last level and uses the same row layout. Keep getSpells(9) and
                // the level passed on click the same.
                level9Layout.removeAllViews();
                ArrayList<Spell> lev9Spells = currChar.getSpells(9);
                if (lev9Spells.size() == 0) {
                    level9EmptyView.setVisibility(View.VISIBLE);
                } else {
                    level9EmptyView.setVisibility(View.GONE);

                    for (int i = 0; i < lev9Spells.size(); ++i) {
                        final Spell auxS = lev9Spells.get(i);

                        LinearLayout spellContainer = new LinearLayout(rootView.getContext());
                        spellContainer.setOrientation(LinearLayout.HORIZONTAL);
                        spellContainer.setGravity(Gravity.BOTTOM);
                        LinearLayout.LayoutParams spellContainerLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        spellContainer.setLayoutParams(spellContainerLP);

                        ImageView prepaidImageView = new ImageView(rootView.getContext());
                        LinearLayout.LayoutParams prepaidImageViewLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 35)
                        );
                        prepaidImageViewLP.weight = 10;
                        if (auxS.isPrepared()) {
                            prepaidImageView.setImageResource(R.drawable.black_radio_on);
                        } else {
                            prepaidImageView.setImageResource(R.drawable.black_radio_off);
                        }

                        prepaidImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        prepaidImageView.setPadding(
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4)
                        );
                        prepaidImageViewLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 4));
                        prepaidImageView.setLayoutParams(prepaidImageViewLP);

                        TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                        LinearLayout.LayoutParams nameInputLayoutLP = new LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        nameInputLayoutLP.weight = 75;
                        nameInputLayout.setLayoutParams(nameInputLayoutLP);
                        nameInputLayout.setTypeface(tf);
                        nameInputLayout.setFocusable(false);

                        EditText nameEditText = new EditText(rootView.getContext());
                        LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        nameEditTextLP.setMargins(Utility.dpToPixels(getContext(), 4), 0, 0, 0);
                        nameEditText.setLayoutParams(nameEditTextLP);
                        nameEditText.setText(auxS.getName());
                        nameEditText.setHint(currT.getNAME());
                        nameEditText.setTypeface(tf);
                        nameEditText.setFocusable(false);
                        nameEditText.setEnabled(false);
                        nameEditText.setTextSize(14);
                        nameEditText.setTextColor(getResources().getColor(R.color.colorGray));

                        CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                        infoButton.setId(auxS.getId());
                        infoButton.setPos(i);
                        LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 50)
                        );
                        infoButtonLP.weight = 15;
                        infoButtonLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 6));
                        infoButton.setLayoutParams(infoButtonLP);
                        infoButton.setBackgroundColor(Color.TRANSPARENT);
                        infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                        infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        infoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomImageButton cB = (CustomImageButton) view;
                                // This 9 must match getSpells(9) above.
                                showAddSpellDialog(getContext(), 9, cB.getPos());
                            }
                        });

                        nameInputLayout.addView(nameEditText);
                        spellContainer.addView(prepaidImageView);
                        spellContainer.addView(nameInputLayout);
                        spellContainer.addView(infoButton);

                        level9Layout.addView(spellContainer);
                    }
                }
            }
        }
    }
}
