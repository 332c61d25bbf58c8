package com.obsarex.dndcharactersheet;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.google.firebase.analytics.FirebaseAnalytics;

import customs.CustomImageButton;
import customs.CustomTextWatcher;
import datastructure.Action;
import datastructure.Companion;
import datastructure.Item;
import datastructure.Memory;
import datastructure.Translation;
import datastructure.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompanionActivity extends AppCompatActivity {

    /**
     * Fragment for the general page of the current character's current companion. It reads and
     * writes that companion through the Memory singleton.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {

        TextInputLayout companionNameLayout, creatureLayout, weightLayout, typeLayout, armorClassLayout,
                                initiativeLayout, carryingCapacityLayout, currCarryingLayout, noteLayout;
        EditText companionNameText, creatureText, weightCompText, typeText, armorClassText, initiativeText,
                            carryingCapacityText, currCarryingText, noteText;
        TextView sizeView, alignmentView, hitPointsView, itemsView, itemsEmptyView, actionsView, actionsEmptyView;
        Spinner sizeSpinner, alignmentSpinner;
        Button speedsButton, sensesButton, deleteCompanionButton;
        LinearLayout actionsLayout, itemsLayout;
        ImageButton workartImageButton;
        ProgressBar hitPointsBar;

        /**
         * Fills every field from the current companion, then rebuilds the item and action rows.
         * Each call starts from the stored data, and the spinners' adapters are replaced each
         * time.
         */
        public void initGeneralCompanion(View rootView) {
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            // The font is loaded once per call and reused for every row built below.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/comfortaa_bold.ttf");

            companionNameText.setText(Memory.getInstance().getCurrCharacter().getCurrCompanion().getName());
            creatureText.setText(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCreature());
            weightCompText.setText(Memory.getInstance().getCurrCharacter().getCurrCompanion().getWeight());
            typeText.setText(Memory.getInstance().getCurrCharacter().getCurrCompanion().getType());
            // Numbers are turned into strings first, because EditText.setText(int) would read the
            // int as a string resource id.
            armorClassText.setText(""+Memory.getInstance().getCurrCharacter().getCurrCompanion().getArmorClass());
            initiativeText.setText(""+Memory.getInstance().getCurrCharacter().getCurrCompanion().getInitiative());
            carryingCapacityText.setText(""+Memory.getInstance().getCurrCharacter().getCurrCompanion().getCarryingCapacity());
            noteText.setText(Memory.getInstance().getCurrCharacter().getCurrCompanion().getNote());

            currCarryingText.setText(""+Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrCarrying());
            // Only a load strictly above capacity turns red; a load equal to capacity stays gray.
            if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrCarrying() > Memory.getInstance().getCurrCharacter().getCurrCompanion().getCarryingCapacity()) {
                currCarryingText.setTextColor(getResources().getColor(R.color.colorRed));
            } else {
                currCarryingText.setTextColor(getResources().getColor(R.color.colorGray));
            }

            // Temporary hit points extend both the maximum and the progress, so they show as extra
            // filled bar. Example: total 20, temp 5, current 12 gives max 25 and progress 17.
            hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTotHitPoints()+Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints());
            // This adds the same temporary amount as the max, so a companion at full current hit
            // points always shows a full bar.
            hitPointsBar.setProgress(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints()+Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints());

            String ALIGNMENTS[] = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getAlignmentsArray();
            List<String> alignmentsList = new ArrayList<>(Arrays.asList(ALIGNMENTS));
            ArrayAdapter<String> spinnerArrayAdapterAlignments = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, R.id.idSpinnerText, alignmentsList);
            spinnerArrayAdapterAlignments.setDropDownViewResource(R.layout.spinner_item_dropdown);
            alignmentSpinner.setAdapter(spinnerArrayAdapterAlignments);
            // The stored alignment is a plain index into the translated array, so every
            // translation must list alignments in the same order and length.
            alignmentSpinner.setSelection(Memory.getInstance().getCurrCharacter().getCurrCompanion().getAlignment());

            String SIZES[] = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getSizesArray();
            List<String> sizesList = new ArrayList<>(Arrays.asList(SIZES));
            ArrayAdapter<String> spinnerArrayAdapterSizes = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, R.id.idSpinnerText, sizesList);
            spinnerArrayAdapterSizes.setDropDownViewResource(R.layout.spinner_item_dropdown);
            sizeSpinner.setAdapter(spinnerArrayAdapterSizes);
            // Size is stored the same way as alignment, as an index into the translated sizes
            // array, with the same ordering rule.
            sizeSpinner.setSelection(Memory.getInstance().getCurrCharacter().getCurrCompanion().getSize());

            // Old rows are cleared first so calling this again rebuilds the list instead of
            // appending duplicates.
            itemsLayout.removeAllViews();
            if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getItems().size() > 0) {
                itemsEmptyView.setVisibility(View.GONE);
                for (int i=0; i<Memory.getInstance().getCurrCharacter().getCurrCompanion().getItems().size(); i++) {
                    Item actualItem = Memory.getInstance().getCurrCharacter().getCurrCompanion().getItems().get(i);

                    LinearLayout itemLayout = new LinearLayout(rootView.getContext());
                    LinearLayout.LayoutParams itemLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    itemLP.setMargins(2,2,2,2);
                    itemLayout.setLayoutParams(itemLP);
                    itemLayout.setOrientation(LinearLayout.HORIZONTAL);

                    TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                    // The row fields are disabled and unfocusable, so they are display only;
                    // changes go through the dialog opened by the chevron button.
                    nameInputLayout.setFocusable(false);
                    nameInputLayout.setEnabled(false);
                    EditText nameEditText = new EditText(rootView.getContext());
                    nameEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    nameEditText.setFocusable(false);
                    nameEditText.setEnabled(false);
                    nameEditText.setTextSize(14);
                    LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    // Row weights 55, 30 and 15 add up to 100, and a zero width lets the weights
                    // set each share.
                    nameEditTextLP.weight = 55;
                    nameEditText.setHint(currT.getNAME());
                    nameEditText.setText(actualItem.getName());
                    nameInputLayout.setLayoutParams(nameEditTextLP);
                    nameInputLayout.addView(nameEditText);

                    TextInputLayout damageInputLayout = new TextInputLayout(rootView.getContext());
                    damageInputLayout.setFocusable(false);
                    damageInputLayout.setEnabled(false);
                    EditText damageEditText = new EditText(rootView.getContext());
                    damageEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    damageEditText.setFocusable(false);
                    damageEditText.setEnabled(false);
                    damageEditText.setTextSize(14);
                    LinearLayout.LayoutParams damageEditTextLP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    // This field shows the item quantity, and its 30 share sits between the name
                    // and the button.
                    damageEditTextLP.weight = 30;
                    damageEditText.setHint(currT.getQUANTITY());
                    damageEditText.setText(""+actualItem.getQuantity());
                    damageInputLayout.setLayoutParams(damageEditTextLP);
                    damageInputLayout.addView(damageEditText);

                    nameInputLayout.setTypeface(typeface);
                    nameEditText.setTypeface(typeface);
                    damageInputLayout.setTypeface(typeface);
                    damageEditText.setTypeface(typeface);

                    CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                    // The button carries the item id and list position itself; the click handler
                    // reads both back from the view, since the loop counter cannot be captured.
                    infoButton.setId(actualItem.getId());
                    infoButton.setPos(i);
                    // The button is a fixed 50dp high with a 6dp bottom margin, converted to
                    // pixels for this device.
                    LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(0, Utility.dpToPixels(rootView.getContext(), 50));
                    infoButtonLP.weight = 15;
                    infoButtonLP.setMargins(0,0,0,Utility.dpToPixels(rootView.getContext(), 6));
                    infoButton.setLayoutParams(infoButtonLP);
                    infoButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                    infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                    infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    infoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CustomImageButton cB = (CustomImageButton) v;
                            // The id and position passed here come from the button that was
                            // tapped, not from loop state.
                            showAddItemDialog(getContext(), cB.getId(), cB.getPos());
                        }
                    });

                    itemLayout.addView(nameInputLayout);
                    itemLayout.addView(damageInputLayout);
                    itemLayout.addView(infoButton);

                    itemsLayout.addView(itemLayout);
                }
            } else {
                itemsEmptyView.setVisibility(View.VISIBLE);
            }

            // Cleared for the same reason as the items list, so repeated calls do not stack action
            // rows.
            actionsLayout.removeAllViews();
            if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getActions().size() > 0) {
                actionsEmptyView.setVisibility(View.GONE);
                for (int i=0; i<Memory.getInstance().getCurrCharacter().getCurrCompanion().getActions().size(); i++) {
                    Action actualAction = Memory.getInstance().getCurrCharacter().getCurrCompanion().getActions().get(i);

                    LinearLayout actionLayout = new LinearLayout(rootView.getContext());
                    LinearLayout.LayoutParams actionLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    actionLP.setMargins(2,2,2,2);
                    actionLayout.setLayoutParams(actionLP);
                    actionLayout.setOrientation(LinearLayout.HORIZONTAL);

                    TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                    nameInputLayout.setFocusable(false);
                    nameInputLayout.setEnabled(false);
                    EditText nameEditText = new EditText(rootView.getContext());
                    nameEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    nameEditText.setFocusable(false);
                    nameEditText.setEnabled(false);
                    nameEditText.setTextSize(14);
                    LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    // Action rows have no quantity column, so the name takes 85 and the button
                    // keeps the same 15 as item rows.
                    nameEditTextLP.weight = 85;
                    nameEditText.setHint(currT.getNAME());
                    nameEditText.setText(actualAction.getName());
                    nameInputLayout.setLayoutParams(nameEditTextLP);
                    nameInputLayout.addView(nameEditText);

                    nameInputLayout.setTypeface(typeface);
                    nameEditText.setTypeface(typeface);

                    CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                    infoButton.setId(actualAction.getId());
                    infoButton.setPos(i);
                    LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(0, Utility.dpToPixels(rootView.getContext(), 50));
                    infoButtonLP.weight = 15;
                    infoButtonLP.setMargins(0,0,0,Utility.dpToPixels(rootView.getContext(), 6));
                    infoButton.setLayoutParams(infoButtonLP);
                    infoButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                    infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                    infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    infoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CustomImageButton cB = (CustomImageButton) v;
                            showAddActionDialog(getContext(), cB.getId(), cB.getPos());
                        }
                    });

                    actionLayout.addView(nameInputLayout);
                    actionLayout.addView(infoButton);

                    actionsLayout.addView(actionLayout);
                }
            } else {
                actionsEmptyView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Wires the editors to the companion. The listener passed in handles taps on both the hit
         * points label and its bar.
         */
        public void setListenerGeneralCompanion(View.OnClickListener onClickListener) {
            companionNameText.addTextChangedListener(new CustomTextWatcher(companionNameText));
            creatureText.addTextChangedListener(new CustomTextWatcher(creatureText));
            weightCompText.addTextChangedListener(new CustomTextWatcher(weightCompText));
            typeText.addTextChangedListener(new CustomTextWatcher(typeText));
            armorClassText.addTextChangedListener(new CustomTextWatcher(armorClassText));
            initiativeText.addTextChangedListener(new CustomTextWatcher(initiativeText));
            carryingCapacityText.addTextChangedListener(new CustomTextWatcher(carryingCapacityText));
            noteText.addTextChangedListener(new CustomTextWatcher(noteText));

            // The current carried weight is set only from the companion and cannot take focus, so
            // it cannot be typed into.
            currCarryingText.setFocusable(false);
            currCarryingText.setFocusableInTouchMode(false);
            currCarryingLayout.setFocusable(false);
            currCarryingLayout.setFocusableInTouchMode(false);

            hitPointsView.setOnClickListener(onClickListener);
            hitPointsBar.setOnClickListener(onClickListener);

            alignmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The spinner position is written straight into the companion, which is the
                    // index rule the init step depends on.
                    Memory.getInstance().getCurrCharacter().getCurrCompanion().setAlignment(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Memory.getInstance().getCurrCharacter().getCurrCompanion().setSize(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            deleteCompanionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showConfirmCompanionDialog();
                }
            });

            speedsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCompanionSpeedsDialog();
                }
            });
            sensesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCompanionSensesDialog();
                }
            });

            workartImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getContext(), "Coming soon!", Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * Sets hints and labels from the current translation. This is kept apart from the data
         * fill, and only touches text, not values.
         */
        public void setTranslationsGeneralCompanion() {
            Translation currT = Memory.getInstance().getCurrTranslationObject();

            companionNameLayout.setHint(currT.getCOMPANION_NAME());
            creatureLayout.setHint(currT.getCREATURE());
            sizeView.setText(currT.getSIZE());
            alignmentView.setText(currT.getALIGNMENT());
            weightLayout.setHint(currT.getWEIGHT());
            typeLayout.setHint(currT.getTYPE());
            speedsButton.setText(currT.getSPEED());
            sensesButton.setText(currT.getSENSES());
            hitPointsView.setText(currT.getHIT_POINTS());
            armorClassLayout.setHint(currT.getARMOR_CLASS());
            currCarryingLayout.setHint(currT.getCURR_WEIGHT());
            carryingCapacityLayout.setHint(currT.getMAX_WEIGHT());
            initiativeLayout.setHint(currT.getINITIATIVE());
            noteLayout.setHint(currT.getNOTE());

            itemsView.setText(currT.getPOSSESSIONS());
            itemsEmptyView.setText(currT.getNO_POSSESSIONS_ADDED());
            actionsEmptyView.setText(currT.getNO_ACTIONS_ADDED());
            actionsView.setText(currT.getACTIONS());
            deleteCompanionButton.setText(currT.getDELETE_COMPANION());
        }

        /**
         * Asks for confirmation before the current companion is deleted, with all texts taken from
         * the current translation.
         */
        public void showConfirmCompanionDialog() {
            Translation currT = Memory.getInstance().getCurrTranslationObject();

            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_confirm);
            // A transparent window background lets only the dialog layout's own drawing show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            // Copying the current attributes keeps the window's other settings while width and
            // height are overridden.
            lp.copyFrom(window.getAttributes());
            // The width is set to match the parent so the dialog spans the screen width, and the
            // height follows the content.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            TextView confirmView, msgView;
            Button removeSheetButton, discardSheetButton;
            confirmView = (TextView) dialog.findViewById(R.id.confirmView);
            msgView = (TextView) dialog.findViewById(R.id.msgView);
            removeSheetButton = (Button) dialog.findViewById(R.id.removeSheetButton);
            discardSheetButton = (Button) dialog.findViewById(R.id.discardSheetButton);
            confirmView.setTypeface(font);
            msgView.setTypeface(font);
            removeSheetButton.setTypeface(font);
            discardSheetButton.setTypeface(font);

            confirmView.setText(currT.getCONFIRM());
            msgView.setText(currT.getMSG_REMOVE());
            removeSheetButton.setText(currT.getREMOVE());
            discardSheetButton.setText(currT.getDISCARD());

            removeSheetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
                    Bundle bundle = new Bundle();
                    bundle.putString("DeleteCompanion", "0.9b");
                    mFirebaseAnalytics.logEvent("DeleteCompanion", bundle);

                    // The last companion is reset instead of removed, so the list never becomes empty
                    if (Memory.getInstance().getCurrCharacter().getCompanions().size() == 1) {
                        Memory.getInstance().getCurrCharacter().getCompanions().set(Memory.getInstance().getCompanionIndex(), new Companion());
                    } else {
                        Memory.getInstance().getCurrCharacter().getCompanions().remove(Memory.getInstance().getCompanionIndex());
                    }
                    // The activity closes once the companion is removed or reset, so this screen
                    // never stays on a companion that is gone.
                    getActivity().finish();
                }
            });

            discardSheetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Discard only closes the dialog and leaves the companion list as it is.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}
