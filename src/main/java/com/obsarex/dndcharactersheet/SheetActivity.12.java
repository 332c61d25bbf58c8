package com.obsarex.dndcharactersheet;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import customs.CustomScrollView;
import datastructure.Condition;
import datastructure.Memory;
import datastructure.Race;
import datastructure.SubRace;
import datastructure.Translation;
import datastructure.Utility;

public class SheetActivity extends AppCompatActivity {

    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {
        /**
         * deadImageButton and hitPointsBar are dereferenced inside the hit point handlers. They
         * must be assigned before that dialog's buttons or total field are used.
         */
        ImageButton deadImageButton;
        ProgressBar hitPointsBar;

        /**
         * Shows the three success and three failure checkboxes, mirroring the current character's
         * six death save flags.
         */
        public void showDeathSavesDialog() {
            final Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_death_saves);
            // The transparent window background lets the layout draw its own frame. The attributes
            // are copied first so only width and height are overridden.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            TextView deathSavesListView = (TextView) dialog.findViewById(R.id.deathSavesListView);
            TextView successesView = (TextView) dialog.findViewById(R.id.successesView);
            TextView failuresView = (TextView) dialog.findViewById(R.id.failuresView);
            final CheckBox success1Box = (CheckBox) dialog.findViewById(R.id.success1Box);
            final CheckBox success2Box = (CheckBox) dialog.findViewById(R.id.success2Box);
            final CheckBox success3Box = (CheckBox) dialog.findViewById(R.id.success3Box);
            final CheckBox fail1Box = (CheckBox) dialog.findViewById(R.id.fail1Box);
            final CheckBox fail2Box = (CheckBox) dialog.findViewById(R.id.fail2Box);
            final CheckBox fail3Box = (CheckBox) dialog.findViewById(R.id.fail3Box);
            deathSavesListView.setTypeface(font);
            successesView.setTypeface(font);
            failuresView.setTypeface(font);
            success1Box.setTypeface(font);
            success2Box.setTypeface(font);
            success3Box.setTypeface(font);
            fail1Box.setTypeface(font);
            fail2Box.setTypeface(font);
            fail3Box.setTypeface(font);

            // All boxes are cleared first, then only the flags set on the character are checked.
            // This way no stale state from the layout survives.
            success1Box.setChecked(false);
            success2Box.setChecked(false);
            success3Box.setChecked(false);
            fail1Box.setChecked(false);
            fail2Box.setChecked(false);
            fail3Box.setChecked(false);
            if (Memory.getInstance().getCurrCharacter().isSuccess1Save())
                success1Box.setChecked(true);
            if (Memory.getInstance().getCurrCharacter().isSuccess2Save())
                success2Box.setChecked(true);
            if (Memory.getInstance().getCurrCharacter().isSuccess3Save())
                success3Box.setChecked(true);
            if (Memory.getInstance().getCurrCharacter().isFail1Save())
                fail1Box.setChecked(true);
            if (Memory.getInstance().getCurrCharacter().isFail2Save())
                fail2Box.setChecked(true);
            if (Memory.getInstance().getCurrCharacter().isFail3Save())
                fail3Box.setChecked(true);

            deathSavesListView.setText(currT.getDEATH_SAVES());
            successesView.setText(currT.getSUCCESSES());
            failuresView.setText(currT.getFAILURES());

            success1Box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each box writes its state straight to the character on every click. There is
                    // no confirm step, so closing the dialog keeps whatever was clicked.
                    if (success1Box.isChecked())
                        Memory.getInstance().getCurrCharacter().setSuccess1Save(true);
                    else
                        Memory.getInstance().getCurrCharacter().setSuccess1Save(false);
                }
            });
            success2Box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (success2Box.isChecked())
                        Memory.getInstance().getCurrCharacter().setSuccess2Save(true);
                    else
                        Memory.getInstance().getCurrCharacter().setSuccess2Save(false);
                }
            });
            success3Box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (success3Box.isChecked())
                        Memory.getInstance().getCurrCharacter().setSuccess3Save(true);
                    else
                        Memory.getInstance().getCurrCharacter().setSuccess3Save(false);
                }
            });
            fail1Box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fail1Box.isChecked())
                        Memory.getInstance().getCurrCharacter().setFail1Save(true);
                    else
                        Memory.getInstance().getCurrCharacter().setFail1Save(false);
                }
            });
            fail2Box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fail2Box.isChecked())
                        Memory.getInstance().getCurrCharacter().setFail2Save(true);
                    else
                        Memory.getInstance().getCurrCharacter().setFail2Save(false);
                }
            });
            fail3Box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fail3Box.isChecked())
                        Memory.getInstance().getCurrCharacter().setFail3Save(true);
                    else
                        Memory.getInstance().getCurrCharacter().setFail3Save(false);
                }
            });
            dialog.show();
        }

        /**
         * Edits hit points in place and keeps hitPointsBar and the dead marker in step with the
         * character.
         */
        public void showHitPointsDialog() {
            final Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_hit_points);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            TextView titleHitPointsView = (TextView) dialog.findViewById(R.id.titleHitPointsView);
            final EditText totalHitPointsText = (EditText) dialog.findViewById(R.id.totalHitPointsText);
            final EditText currentHitPointsText = (EditText) dialog.findViewById(R.id.currentHitPointsText);
            final EditText temporaryHitPointsText = (EditText) dialog.findViewById(R.id.temporaryHitPointsText);
            TextInputLayout totalHitPointsLayout = (TextInputLayout) dialog.findViewById(R.id.totalHitPointsLayout);
            TextInputLayout currentHitPointsLayout = (TextInputLayout) dialog.findViewById(R.id.currentHitPointsLayout);
            TextInputLayout temporaryHitPointsLayout = (TextInputLayout) dialog.findViewById(R.id.temporaryHitPointsLayout);

            // Only the total is typed in. Temporary points change through the plus and minus
            // buttons, and current points through the heal and damage buttons.
            currentHitPointsLayout.setEnabled(false);
            temporaryHitPointsLayout.setEnabled(false);

            ImageButton addHitPointsTemporaryButton = (ImageButton) dialog.findViewById(R.id.addHitPointsTemporaryButton);
            ImageButton removeHitPointsTemporaryButton = (ImageButton) dialog.findViewById(R.id.removeHitPointsTemporaryButton);
            Button damageButton = (Button) dialog.findViewById(R.id.damageButton);
            Button healButton = (Button) dialog.findViewById(R.id.healButton);
            titleHitPointsView.setTypeface(font);
            totalHitPointsText.setTypeface(font);
            currentHitPointsText.setTypeface(font);
            temporaryHitPointsText.setTypeface(font);
            totalHitPointsLayout.setTypeface(font);
            currentHitPointsLayout.setTypeface(font);
            temporaryHitPointsLayout.setTypeface(font);
            damageButton.setTypeface(font);
            healButton.setTypeface(font);

            titleHitPointsView.setText(currT.getHIT_POINTS());
            totalHitPointsLayout.setHint(currT.getTOTAL());
            currentHitPointsLayout.setHint(currT.getCURRENT());
            temporaryHitPointsLayout.setHint(currT.getTEMPORARY());
            damageButton.setText(currT.getDAMAGE());
            healButton.setText(currT.getHEAL());

            temporaryHitPointsText.setText("" + Memory.getInstance().getCurrCharacter().getTempHitPoints());
            currentHitPointsText.setText("" + Memory.getInstance().getCurrCharacter().getCurrHitPoints());
            totalHitPointsText.setText("" + Memory.getInstance().getCurrCharacter().getTotHitPoints());

            // This watcher is attached only after the initial setText calls above. If it were
            // attached first, filling in the stored total would write it straight back and resize
            // the bar.
            totalHitPointsText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the field stores 0 rather than passing an empty string to
                    // Integer.parseInt, which would throw.
                    if (s.toString().equals(""))
                        Memory.getInstance().getCurrCharacter().setTotHitPoints(0);
                    else
                        Memory.getInstance().getCurrCharacter().setTotHitPoints(Integer.parseInt(s.toString()));
                    // The bar's maximum is total plus temporary points, e.g. total 20 and
                    // temporary 3 give 23. Only the maximum changes here; the progress is left as
                    // it was.
                    hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getTotHitPoints() + Memory.getInstance().getCurrCharacter().getTempHitPoints());

                }
            });

            addHitPointsTemporaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Memory.getInstance().getCurrCharacter().setTempHitPoints(Memory.getInstance().getCurrCharacter().getTempHitPoints() + 1);
                    temporaryHitPointsText.setText("" + Memory.getInstance().getCurrCharacter().getTempHitPoints());
                    hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getTotHitPoints() + Memory.getInstance().getCurrCharacter().getTempHitPoints());
                    // Progress uses the same sum, current plus temporary, so a character with 5 of
                    // 20 and 3 temporary shows 8 of 23.
                    hitPointsBar.setProgress(Memory.getInstance().getCurrCharacter().getCurrHitPoints() + Memory.getInstance().getCurrCharacter().getTempHitPoints());
                    // A character counts as down only with a positive total, 0 current and 0
                    // temporary points. A sheet whose total is still 0 never shows the dead
                    // marker. Going down clears all six death save flags, so each fall starts a
                    // fresh set of saves.
                    if(Memory.getInstance().getCurrCharacter().getTotHitPoints()>0 && Memory.getInstance().getCurrCharacter().getCurrHitPoints()==0 && Memory.getInstance().getCurrCharacter().getTempHitPoints() == 0){
                        deadImageButton.setVisibility(View.VISIBLE);
                        Memory.getInstance().getCurrCharacter().setSuccess1Save(false);
                        Memory.getInstance().getCurrCharacter().setSuccess2Save(false);
                        Memory.getInstance().getCurrCharacter().setSuccess3Save(false);
                        Memory.getInstance().getCurrCharacter().setFail1Save(false);
                        Memory.getInstance().getCurrCharacter().setFail2Save(false);
                        Memory.getInstance().getCurrCharacter().setFail3Save(false);
                    }else{
                        deadImageButton.setVisibility(View.GONE);
                    }
                }
            });
            removeHitPointsTemporaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guard keeps this button from pushing temporary points below 0. At 0 it
                    // changes nothing.
                    if (Memory.getInstance().getCurrCharacter().getTempHitPoints() > 0) {
                        Memory.getInstance().getCurrCharacter().setTempHitPoints(Memory.getInstance().getCurrCharacter().getTempHitPoints() - 1);
                        temporaryHitPointsText.setText("" + Memory.getInstance().getCurrCharacter().getTempHitPoints());
                        hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getTotHitPoints() + Memory.getInstance().getCurrCharacter().getTempHitPoints());
                        hitPointsBar.setProgress(Memory.getInstance().getCurrCharacter().getCurrHitPoints() + Memory.getInstance().getCurrCharacter().getTempHitPoints());
                    }
                    // The down check runs even when nothing was removed. Clicking at 0 temporary
                    // points still re-shows the marker and clears the saves again.
                    if(Memory.getInstance().getCurrCharacter().getTotHitPoints()>0 && Memory.getInstance().getCurrCharacter().getCurrHitPoints()==0 && Memory.getInstance().getCurrCharacter().getTempHitPoints() == 0){
                        deadImageButton.setVisibility(View.VISIBLE);
                        Memory.getInstance().getCurrCharacter().setSuccess1Save(false);
                        Memory.getInstance().getCurrCharacter().setSuccess2Save(false);
                        Memory.getInstance().getCurrCharacter().setSuccess3Save(false);
                        Memory.getInstance().getCurrCharacter().setFail1Save(false);
                        Memory.getInstance().getCurrCharacter().setFail2Save(false);
                        Memory.getInstance().getCurrCharacter().setFail3Save(false);
                    }else{
                        deadImageButton.setVisibility(View.GONE);
                    }
                }
            });
            healButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Heal and damage both close this dialog before opening the next one. They
                    // differ only in the argument passed to showHealDialog.
                    showHealDialog(14);
                }
            });
            damageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    showHealDialog(15);
                }
            });
            dialog.show();
        }

        /**
         * Lets the user pick one condition from the current translation's list and shows its
         * description as the selection changes.
         */
        public void conditionDialog() {
            final Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_condition);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            TextView conditionTitleView = (TextView) dialog.findViewById(R.id.conditionTitleView);
            final TextView descriptionView = (TextView) dialog.findViewById(R.id.descriptionView);
            final Spinner conditionSpinner = (Spinner) dialog.findViewById(R.id.conditionSpinner);
            Button confirmConditionButton = (Button) dialog.findViewById(R.id.confirmConditionButton);

            //ScrollView Settings
            CustomScrollView customScrollView = (CustomScrollView) dialog.findViewById(R.id.customScrollView);
            // 175 is in dp and converted to pixels, so the description area caps at the same
            // physical height on every screen density.
            customScrollView.setMaxHeight(Utility.dpToPixels(getContext(), 175));

            conditionTitleView.setTypeface(font);
            descriptionView.setTypeface(font);
            confirmConditionButton.setTypeface(font);

            conditionTitleView.setText(currT.getCONDITION());
            confirmConditionButton.setText(currT.getCONFIRM());

            // The spinner shows getConditionsArray(), while selection and lookup use
            // getConditions(). Positions in the two must line up for the description to match the
            // chosen entry.
            String[] CONDITIONS = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getConditionsArray();
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(dialog.getContext(), R.layout.spinner_item_spaced, R.id.idSpinnerText, CONDITIONS);
            conditionSpinner.setAdapter(adapter);

            conditionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Condition c = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getConditions().get(position);
                    descriptionView.setText(c.getDescription());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            confirmConditionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only Confirm stores the condition, as the spinner position. Closing the
                    // dialog any other way leaves the stored condition unchanged.
                    Memory.getInstance().getCurrCharacter().setCondition(conditionSpinner.getSelectedItemPosition());
                    dialog.dismiss();
                }
            });

            // The stored condition is an index into getConditions(). It must be within that list's
            // range, or get() throws before the dialog is shown.
            Condition c = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getConditions().get(Memory.getInstance().getCurrCharacter().getCondition());
            // The description is filled in directly so it is correct before any selection callback
            // runs.
            descriptionView.setText(c.getDescription());
            // Setting the selection after the listener is registered lets the listener fill in the
            // same description again. This does no harm.
            conditionSpinner.setSelection(Memory.getInstance().getCurrCharacter().getCondition());

            dialog.show();
        }

        /**
         * Shows race and subrace traits for reading and other traits for editing.
         */
        public void traitsDialog() {
            final Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_traits);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            TextView traitsTitleView = (TextView) dialog.findViewById(R.id.traitsTitleView);
            TextInputLayout raceTraitsLayout = (TextInputLayout) dialog.findViewById(R.id.raceTraitsLayout);
            EditText raceTraitsText = (EditText) dialog.findViewById(R.id.raceTraitsText);
            TextInputLayout subraceTraitsLayout = (TextInputLayout) dialog.findViewById(R.id.subraceTraitsLayout);
            EditText subraceTraitsText = (EditText) dialog.findViewById(R.id.subraceTraitsText);
            final TextInputLayout otherTraitsLayout = (TextInputLayout) dialog.findViewById(R.id.otherTraitsLayout);
            final EditText otherTraitsText = (EditText) dialog.findViewById(R.id.otherTraitsText);
            Button confirmTraitsButton = (Button) dialog.findViewById(R.id.confirmTraitsButton);

            //ScrollView Settings
            CustomScrollView customScrollView = (CustomScrollView) dialog.findViewById(R.id.customScrollView);
            customScrollView.setMaxHeight(Utility.dpToPixels(getContext(), 175));

            traitsTitleView.setTypeface(font);
            raceTraitsLayout.setTypeface(font);
            raceTraitsText.setTypeface(font);
            subraceTraitsLayout.setTypeface(font);
            subraceTraitsText.setTypeface(font);
            otherTraitsLayout.setTypeface(font);
            otherTraitsText.setTypeface(font);
            confirmTraitsButton.setTypeface(font);

            traitsTitleView.setText(currT.getTRAITS());
            raceTraitsLayout.setHint(currT.getRACE_TRAITS());
            subraceTraitsLayout.setHint(currT.getSUBRACE_TRAITS());
            otherTraitsLayout.setHint(currT.getOTHER_TRAITS());
            confirmTraitsButton.setText(currT.getCONFIRM());
            confirmTraitsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the other traits are written back. Edits to the race and subrace fields
                    // are not stored anywhere and are lost on dismiss.
                    Memory.getInstance().getCurrCharacter().setOtherTraits(otherTraitsText.getText().toString());
                    dialog.dismiss();
                }
            });

            // Race and subrace traits are looked up by the stored names. When a name has no match
            // the field is left blank instead of failing.
            Race cR = Utility.getRaceObjectByName(Memory.getInstance().getCurrCharacter().getRace());
            if (cR == null)
                raceTraitsText.setText("");
            else
                raceTraitsText.setText(cR.getTraits());
            SubRace sR = Utility.getSubRaceObjectByName(Memory.getInstance().getCurrCharacter().getSubRace());
            if (sR == null)
                subraceTraitsText.setText("");
            else
                subraceTraitsText.setText(sR.getTraits());
            // Other traits are loaded after the listener is set up. Confirm therefore saves this
            // text unchanged unless the user edits it.
            otherTraitsText.setText(Memory.getInstance().getCurrCharacter().getOtherTraits());
            dialog.show();
        }

        /**
         * Opens the companion screen on top of this one. Nothing is passed in the intent.
         */
        public void companionDialog() {
            Intent myIntent = new Intent(getContext(), CompanionActivity.class);
            startActivity(myIntent);
        }

    }

}
