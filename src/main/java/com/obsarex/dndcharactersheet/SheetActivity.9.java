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
import android.widget.RelativeLayout;
import android.widget.TextView;

import customs.CustomImageButton;
import datastructure.Item;
import datastructure.Memory;
import datastructure.Translation;
import datastructure.Utility;

/**
 * Activity hosting the character sheet; the shown code is the nested fragment that builds the
 * possessions and spells sections.
 */
public class SheetActivity extends AppCompatActivity {

    /**
     * Binds and fills the possessions and spells sections. Call createItems and createSpells
     * first, because every other method here dereferences the fields they assign and would
     * otherwise hit null.
     */
    public static class PlaceholderFragment extends Fragment implements
            View.OnClickListener{

        LinearLayout possessionsLayout;
        TextView possessionsView, possessionsEmptyView;
        ImageButton coinsImageButton, weightImageButton, restImageButton;
        ImageView dangerWeightView;

        RelativeLayout saveDcLayout, spellBonusLayout;
        Button saveDcButton, spellBonusButton;
        ImageButton spellSlotImageButton;
        TextView saveDcView, spellBonusView, level0View, level1View, level2View, level3View, level4View,
                level5View, level6View, level7View, level8View, level9View, level0EmptyView, level1EmptyView, level2EmptyView,
                level3EmptyView, level4EmptyView, level5EmptyView, level6EmptyView, level7EmptyView, level8EmptyView, level9EmptyView;
        LinearLayout level0Layout, level1Layout, level2Layout, level3Layout, level4Layout, level5Layout, level6Layout,
                level7Layout, level8Layout, level9Layout;



        /* ITEMS SECTION */
        public void createItems(View rootView){
            coinsImageButton = (ImageButton) rootView.findViewById(R.id.coinsImageButton);
            weightImageButton = (ImageButton) rootView.findViewById(R.id.weightImageButton);
            dangerWeightView = (ImageView) rootView.findViewById(R.id.dangerWeightView);
            restImageButton = (ImageButton) rootView.findViewById(R.id.restImageButton);
            possessionsView = (TextView) rootView.findViewById(R.id.possessionsView);
            possessionsEmptyView = (TextView) rootView.findViewById(R.id.possessionsEmptyView);
            possessionsLayout = (LinearLayout) rootView.findViewById(R.id.possessionsLayout);
        }

        public void setFontItems(Typeface tf){
            possessionsView.setTypeface(tf);
            possessionsEmptyView.setTypeface(tf);
        }

        /**
         * One listener serves all three buttons, so it has to tell them apart by the clicked view.
         */
        public void setListenerItems(View.OnClickListener onClickListener){
            coinsImageButton.setOnClickListener(onClickListener);
            weightImageButton.setOnClickListener(onClickListener);
            restImageButton.setOnClickListener(onClickListener);
        }

        //this method is used to create and add the possessions to the possessions layout
        public void initItems(View rootView){


            Translation currT = Memory.getInstance().getCurrTranslationObject();

            // Clear the old rows first, or each refresh would append a second copy of every item.
            possessionsLayout.removeAllViews();

            // Loaded once per call and shared by every row, rather than once per item.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),"fonts/comfortaa_bold.ttf");

            // The warning shows only when the weight strictly exceeds the maximum; a weight equal
            // to the maximum hides it.
            if(Memory.getInstance().getCurrCharacter().getCurrentWeight() > Memory.getInstance().getCurrCharacter().getMaxWeight())
                dangerWeightView.setVisibility(View.VISIBLE);
            else
                dangerWeightView.setVisibility(View.GONE);

            //if there are possessions, add them to the layout
            if(Memory.getInstance().getCurrCharacter().getItems().size()>0) {
                possessionsEmptyView.setVisibility(View.GONE);
                // Each row takes the whole width, split 55/30/15 between name, quantity and info
                // button. The widths are 0, so the weights alone decide the split: on a 400px row
                // the parts get about 220, 120 and 60px.
                for (int i = 0; i<Memory.getInstance().getCurrCharacter().getItems().size(); i++) {
                    Item actualItem = (Item) Memory.getInstance().getCurrCharacter().getItems().get(i);

                    //define the layout for this item
                    LinearLayout itemLayout = new LinearLayout(rootView.getContext());
                    LinearLayout.LayoutParams itemLP = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                    itemLP.setMargins(2,2,2,2);
                    itemLayout.setLayoutParams(itemLP);
                    itemLayout.setOrientation(LinearLayout.HORIZONTAL);

                    //create the name box
                    TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                    // The fields are display-only. Disabling and unfocusing both the wrapper and
                    // the EditText keeps taps from opening the keyboard, so edits go through the
                    // item dialog instead.
                    nameInputLayout.setFocusable(false);
                    nameInputLayout.setEnabled(false);

                    EditText nameEditText = new EditText(rootView.getContext());
                    nameEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    nameEditText.setFocusable(false);
                    nameEditText.setEnabled(false);
                    nameEditText.setTextSize(14f);
                    LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.MATCH_PARENT);

                    nameEditTextLP.weight = 55f;
                    nameEditText.setHint(currT.getNAME());
                    nameEditText.setText(actualItem.getName());
                    nameInputLayout.setLayoutParams(nameEditTextLP);
                    nameInputLayout.addView(nameEditText);

                    //create the quantity box
                    TextInputLayout damageInputLayout = new TextInputLayout(rootView.getContext());
                    damageInputLayout.setFocusable(false);
                    damageInputLayout.setEnabled(false);

                    EditText damageEditText = new EditText(rootView.getContext());
                    damageEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    damageEditText.setFocusable(false);
                    damageEditText.setEnabled(false);
                    damageEditText.setTextSize(14f);
                    LinearLayout.LayoutParams damageEditTextLP = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.MATCH_PARENT);

                    damageEditTextLP.weight = 30f;
                    damageEditText.setHint(currT.getQUANTITY());
                    // Concatenating turns the int into text. Passing the int straight to setText
                    // would treat it as a string resource id.
                    damageEditText.setText(""+actualItem.getQuantity());
                    damageInputLayout.setLayoutParams(damageEditTextLP);
                    damageInputLayout.addView(damageEditText);

                    nameInputLayout.setTypeface(typeface);
                    nameEditText.setTypeface(typeface);
                    damageInputLayout.setTypeface(typeface);
                    damageEditText.setTypeface(typeface);

                    //Create properties dialog button
                    CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                    // The item id and the list position are stored on the button itself. The click
                    // handler reads them back from the clicked view instead of capturing the loop
                    // variable.
                    infoButton.setId(actualItem.getId());
                    infoButton.setPos(i);
                    LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(
                            0, Utility.dpToPixels(rootView.getContext(),50));
                    infoButtonLP.weight = 15f;
                    infoButtonLP.setMargins(0,0,0,Utility.dpToPixels(rootView.getContext(),6));
                    infoButton.setLayoutParams(infoButtonLP);
                    infoButton.setBackgroundColor(Color.TRANSPARENT);
                    infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                    infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    infoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CustomImageButton ch = (CustomImageButton) v;
                            // Opens the item dialog for this item, using the id and position
                            // stored on the button.
                            SheetActivity.showAddItemDialog(getContext(), ch.getId(), ch.getPos());
                        }
                    });


                    itemLayout.addView(nameInputLayout);
                    itemLayout.addView(damageInputLayout);
                    itemLayout.addView(infoButton);

                    possessionsLayout.addView(itemLayout);
                }
            }
            else
            {
                // No items, so only the empty-list message is shown.
                possessionsEmptyView.setVisibility(View.VISIBLE);
            }
        }//initItems

        /**
         * Reads the translation that is current at call time, so a language change needs another
         * call to update these labels.
         */
        public void setTranslationsItems(){
            Translation currT = Memory.getInstance().getCurrTranslationObject();

            possessionsView.setText(currT.getPOSSESSIONS());
            possessionsEmptyView.setText(currT.getNO_POSSESSIONS_ADDED());
        }



        /* SPELLS SECTION */
        public void createSpells(View rootView){

            saveDcLayout = (RelativeLayout) rootView.findViewById(R.id.saveDcLayout);
            spellBonusLayout = (RelativeLayout) rootView.findViewById(R.id.spellBonusLayout);
            saveDcButton = (Button) rootView.findViewById(R.id.saveDcButton);
            spellSlotImageButton = (ImageButton) rootView.findViewById(R.id.spellSlotImageButton);
            spellBonusButton = (Button) rootView.findViewById(R.id.spellBonusButton);
            saveDcView = (TextView) rootView.findViewById(R.id.saveDcView);
            spellBonusView = (TextView) rootView.findViewById(R.id.spellBonusView);
            level0View = (TextView) rootView.findViewById(R.id.level0View);
            level1View = (TextView) rootView.findViewById(R.id.level1View);
            level2View = (TextView) rootView.findViewById(R.id.level2View);
            level3View = (TextView) rootView.findViewById(R.id.level3View);
            level4View = (TextView) rootView.findViewById(R.id.level4View);
            level5View = (TextView) rootView.findViewById(R.id.level5View);
            level6View = (TextView) rootView.findViewById(R.id.level6View);
            level7View = (TextView) rootView.findViewById(R.id.level7View);
            level8View = (TextView) rootView.findViewById(R.id.level8View);
            level9View = (TextView) rootView.findViewById(R.id.level9View);
            level0EmptyView = (TextView) rootView.findViewById(R.id.level0EmptyView);
            level1EmptyView = (TextView) rootView.findViewById(R.id.level1EmptyView);
            level2EmptyView = (TextView) rootView.findViewById(R.id.level2EmptyView);
            level3EmptyView = (TextView) rootView.findViewById(R.id.level3EmptyView);
            level4EmptyView = (TextView) rootView.findViewById(R.id.level4EmptyView);
            level5EmptyView = (TextView) rootView.findViewById(R.id.level5EmptyView);
            level6EmptyView = (TextView) rootView.findViewById(R.id.level6EmptyView);
            level7EmptyView = (TextView) rootView.findViewById(R.id.level7EmptyView);
            level8EmptyView = (TextView) rootView.findViewById(R.id.level8EmptyView);
            level9EmptyView = (TextView) rootView.findViewById(R.id.level9EmptyView);
            level0Layout = (LinearLayout) rootView.findViewById(R.id.level0Layout);
            level1Layout = (LinearLayout) rootView.findViewById(R.id.level1Layout);
            level2Layout = (LinearLayout) rootView.findViewById(R.id.level2Layout);
            level3Layout = (LinearLayout) rootView.findViewById(R.id.level3Layout);
            level4Layout = (LinearLayout) rootView.findViewById(R.id.level4Layout);
            level5Layout = (LinearLayout) rootView.findViewById(R.id.level5Layout);
            level6Layout = (LinearLayout) rootView.findViewById(R.id.level6Layout);
            level7Layout = (LinearLayout) rootView.findViewById(R.id.level7Layout);
            level8Layout = (LinearLayout) rootView.findViewById(R.id.level8Layout);
            level9Layout = (LinearLayout) rootView.findViewById(R.id.level9Layout);
        }

        /**
         * The spell slot image button gets no typeface because it shows no text.
         */
        public void setFontSpells(Typeface tf){
            saveDcButton.setTypeface(tf);
            spellBonusButton.setTypeface(tf);
            saveDcView.setTypeface(tf);
            spellBonusView.setTypeface(tf);
            level0View.setTypeface(tf);
            level1View.setTypeface(tf);
            level2View.setTypeface(tf);
            level3View.setTypeface(tf);
            level4View.setTypeface(tf);
            level5View.setTypeface(tf);
            level6View.setTypeface(tf);
            level7View.setTypeface(tf);
            level8View.setTypeface(tf);
            level9View.setTypeface(tf);
            level0EmptyView.setTypeface(tf);
            level1EmptyView.setTypeface(tf);
            level2EmptyView.setTypeface(tf);
            level3EmptyView.setTypeface(tf);
            level4EmptyView.setTypeface(tf);
            level5EmptyView.setTypeface(tf);
            level6EmptyView.setTypeface(tf);
            level7EmptyView.setTypeface(tf);
            level8EmptyView.setTypeface(tf);
            level9EmptyView.setTypeface(tf);
        }

        /**
         * The save DC and spell bonus labels are clickable as well as their buttons. The shared
         * listener must tell apart all five views by the clicked view.
         */
        public void setListenerSpells(View.OnClickListener onClickListener){
            saveDcButton.setOnClickListener(onClickListener);
            spellSlotImageButton.setOnClickListener(onClickListener);
            saveDcView.setOnClickListener(onClickListener);
            spellBonusButton.setOnClickListener(onClickListener);
            spellBonusView.setOnClickListener(onClickListener);
        }



    }//PlaceHolderFragment
}//SheetActivity
