package com.obsarex.dndcharactersheet;

import android.app.Dialog;
import android.graphics.Color;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import datastructure.Memory;
import datastructure.Translation;

/**
 * Hosts the companion editing dialogs. Every value they show or change is read from and written to
 * the current companion of the current character held by Memory.
 */
public class CompanionActivity extends AppCompatActivity {

    /**
     * Each dialog builds its own window and views. Edits go straight into the companion model as
     * they happen, with no save or cancel step.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {

        /**
         * Edits the five movement speeds of the current companion. Any change in a field is stored
         * on every keystroke.
         */
        public void showCompanionSpeedsDialog() {
            Translation currT = Memory.getInstance().getCurrTranslationObject();

            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_companion_speeds);
            // Replaces the default dialog background so that only what the layout itself draws is
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            // Copying the current attributes first keeps the window's other settings. Only the
            // size is then overridden: full screen width, and as tall as the content.
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            // The font is loaded from assets again each time this dialog opens and is shared by
            // all of its views.
            final Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            final TextView speedsListView = dialog.findViewById(R.id.speedsListView);
            final EditText walkText = dialog.findViewById(R.id.walkText);
            final EditText flyText = dialog.findViewById(R.id.flyText);
            final EditText swimText = dialog.findViewById(R.id.swimText);
            final EditText burrowText = dialog.findViewById(R.id.burrowText);
            final EditText climbText = dialog.findViewById(R.id.climbText);
            final TextInputLayout walkLayout = dialog.findViewById(R.id.walkLayout);
            final TextInputLayout flyLayout = dialog.findViewById(R.id.flyLayout);
            final TextInputLayout swimLayout = dialog.findViewById(R.id.swimLayout);
            final TextInputLayout burrowLayout = dialog.findViewById(R.id.burrowLayout);
            final TextInputLayout climbLayout = dialog.findViewById(R.id.climbLayout);

            speedsListView.setTypeface(font);
            walkText.setTypeface(font);
            flyText.setTypeface(font);
            swimText.setTypeface(font);
            burrowText.setTypeface(font);
            climbText.setTypeface(font);
            walkLayout.setTypeface(font);
            flyLayout.setTypeface(font);
            swimLayout.setTypeface(font);
            burrowLayout.setTypeface(font);
            climbLayout.setTypeface(font);

            // The translation object is read once when the dialog opens. Title and hints keep that
            // language until the dialog is opened again.
            speedsListView.setText(currT.getSPEED());

            // Each hint combines the distance label with the movement name. For example,
            // "Distance" and "Fly" give "Distance (Fly)".
            walkLayout.setHint(currT.getDISTANCE() + " (" + currT.getWALK() + ")");
            flyLayout.setHint(currT.getDISTANCE() + " (" + currT.getFLY() + ")");
            swimLayout.setHint(currT.getDISTANCE() + " (" + currT.getSWIM() + ")");
            burrowLayout.setHint(currT.getDISTANCE() + " (" + currT.getBURROW() + ")");
            climbLayout.setHint(currT.getDISTANCE() + " (" + currT.getCLIMB() + ")");

            // The fields are filled before any watcher is attached. Reversing this order would
            // make the initial setText calls write each value straight back into the companion.
            walkText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getWalkSpeed());
            flyText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getFlySpeed());
            swimText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getSwimSpeed());
            burrowText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getBurrowSpeed());
            climbText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getClimbSpeed());

            // The companion is looked up again on every change rather than captured here. Edits go
            // to whichever companion is current at that moment.
            walkText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A cleared speed field is stored as "0", never as an empty string. The field
                    // itself stays empty until the dialog is reopened.
                    if(s.toString().equals("")) {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setWalkSpeed("0");
                    } else {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setWalkSpeed(s.toString());
                    }
                }


                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            flyText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(s.toString().equals("")) {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setFlySpeed("0");
                    } else {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setFlySpeed(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            swimText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(s.toString().equals("")) {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setSwimSpeed("0");
                    } else {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setSwimSpeed(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            burrowText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(s.toString().equals("")) {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setBurrowSpeed("0");
                    } else {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setBurrowSpeed(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            climbText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(s.toString().equals("")) {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setClimbSpeed("0");
                    } else {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setClimbSpeed(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            dialog.show();
        }

        /**
         * Edits the four sense ranges of the current companion. It follows the same layout, font
         * and per-keystroke storage as the speeds dialog.
         */
        public void showCompanionSensesDialog() {
            Translation currT = Memory.getInstance().getCurrTranslationObject();

            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_companion_senses);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            final Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            final TextView sensesListView = dialog.findViewById(R.id.sensesListView);
            final EditText blindsightText = dialog.findViewById(R.id.blindsightText);
            final EditText darkvisionText = dialog.findViewById(R.id.darkvisionText);
            final EditText termosenseText = dialog.findViewById(R.id.termosenseText);
            final EditText truesightText = dialog.findViewById(R.id.truesightText);
            final TextInputLayout blindsightLayout = dialog.findViewById(R.id.blindsightLayout);
            final TextInputLayout darkvisionLayout = dialog.findViewById(R.id.darkvisionLayout);
            final TextInputLayout termosenseLayout = dialog.findViewById(R.id.termosenseLayout);
            final TextInputLayout truesightLayout = dialog.findViewById(R.id.truesightLayout);

            sensesListView.setTypeface(font);
            blindsightText.setTypeface(font);
            darkvisionText.setTypeface(font);
            termosenseText.setTypeface(font);
            truesightText.setTypeface(font);
            blindsightLayout.setTypeface(font);
            darkvisionLayout.setTypeface(font);
            termosenseLayout.setTypeface(font);
            truesightLayout.setTypeface(font);

            sensesListView.setText(currT.getSENSES());

            blindsightLayout.setHint(currT.getDISTANCE() + " (" + currT.getBLINDSIGHT() + ")");
            darkvisionLayout.setHint(currT.getDISTANCE() + " (" + currT.getDARKVISION() + ")");
            termosenseLayout.setHint(currT.getDISTANCE() + " (" + currT.getTERMOSENSE() + ")");
            truesightLayout.setHint(currT.getDISTANCE() + " (" + currT.getTRUESIGHT() + ")");

            // As with the speeds, values are shown before the watchers exist, so filling the
            // fields triggers no writes.
            blindsightText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getBlindsight());
            darkvisionText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getDarkvision());
            termosenseText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getTermosense());
            truesightText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getTruesight());

            blindsightText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Unlike the speeds, a cleared sense field is stored as an empty string, not
                    // "0". An empty sense reads back as an empty field.
                    if(s.toString().equals("")) {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setBlindsight("");
                    } else {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setBlindsight(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            darkvisionText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(s.toString().equals("")) {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setDarkvision("");
                    } else {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setDarkvision(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            termosenseText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(s.toString().equals("")) {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setTermosense("");
                    } else {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setTermosense(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            truesightText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(s.toString().equals("")) {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setTruesight("");
                    } else {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setTruesight(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            dialog.show();
        }

        /**
         * Shows a value/bonus pair chosen by TYPE: 0 means passive wisdom, 1 means proficiency.
         * Any other TYPE shows the dialog with no title, unchanged fields and buttons that do
         * nothing.
         */
        public void showOtherCompanionDialog(int TYPE) {
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_other);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            final Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            final TextView titleOtherView = dialog.findViewById(R.id.titleOtherView);
            final EditText valueOtherPointsText = dialog.findViewById(R.id.valueOtherPointsText);
            final EditText bonusOtherPointsText = dialog.findViewById(R.id.bonusOtherPointsText);
            final TextInputLayout valueOtherPointsLayout = dialog.findViewById(R.id.valueOtherPointsLayout);
            final TextInputLayout bonusOtherPointsLayout = dialog.findViewById(R.id.bonusOtherPointsLayout);
            final ImageButton addOtherBonusButton = dialog.findViewById(R.id.addOtherBonusButton);
            final ImageButton removeOtherBonusButton = dialog.findViewById(R.id.removeOtherBonusButton);

            titleOtherView.setTypeface(font);
            valueOtherPointsText.setTypeface(font);
            bonusOtherPointsText.setTypeface(font);
            valueOtherPointsLayout.setTypeface(font);
            bonusOtherPointsLayout.setTypeface(font);

            // Hints are set for all types before the switch, so they appear even for an unknown
            // TYPE.
            valueOtherPointsLayout.setHint(currT.getVALUE());
            bonusOtherPointsLayout.setHint(currT.getBONUS());

            switch(TYPE) {
                case 0:
                    titleOtherView.setText(currT.getPASSIVE_WISDOM());
                    // For passive wisdom both fields are read-only. The bonus changes only through
                    // the two buttons, and the value shown here never changes while the dialog is
                    // open.
                    valueOtherPointsText.setEnabled(false);
                    bonusOtherPointsText.setEnabled(false);

                    valueOtherPointsText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getPassiveWisdomValue());
                    bonusOtherPointsText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getPassiveWisdomBonus());
                    addOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Adds one to the stored bonus and then redraws the field from the
                            // model. The model stays the single source of the number shown.
                            Memory.getInstance().getCurrCharacter().getCurrCompanion().setPassiveWisdomBonus(Memory.getInstance().getCurrCharacter().getCurrCompanion().getPassiveWisdomBonus() + 1);
                            bonusOtherPointsText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getPassiveWisdomBonus());
                            // Only updateAbilities(4) is refreshed after a passive wisdom change.
                            // The proficiency buttons refresh 0 to 5.
                            updateAbilities(4);
                        }
                    });
                    removeOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // There is no lower bound. Repeated taps take the bonus below zero,
                            // for example 0, then -1, then -2.
                            Memory.getInstance().getCurrCharacter().getCurrCompanion().setPassiveWisdomBonus(Memory.getInstance().getCurrCharacter().getCurrCompanion().getPassiveWisdomBonus() - 1);
                            bonusOtherPointsText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getPassiveWisdomBonus());
                            updateAbilities(4);
                        }
                    });
                    break;
                case 1:
                    titleOtherView.setText(currT.getPROFICIENCY());
                    // For proficiency only the bonus field is locked. The value field can still be
                    // typed in, but no watcher stores what is typed.
                    bonusOtherPointsText.setEnabled(false);

                    valueOtherPointsText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyValue());
                    bonusOtherPointsText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyBonus());
                    addOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The bonus is changed first, and the value is then set equal to the
                            // new bonus. After a tap both hold the same number, for example 2 and
                            // 2 after tapping add from 1.
                            Memory.getInstance().getCurrCharacter().getCurrCompanion().setProficiencyBonus(Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyBonus() + 1);
                            Memory.getInstance().getCurrCharacter().getCurrCompanion().setProficiencyValue(Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyBonus());

                            bonusOtherPointsText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyBonus());
                            // Both fields are redrawn because both stored numbers change on each
                            // tap.
                            valueOtherPointsText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyValue());

                            // Every updateAbilities index from 0 to 5 is refreshed after a
                            // proficiency change, with 4 called before 3. Keep all six calls if
                            // this list changes.
                            updateAbilities(0);
                            updateAbilities(1);
                            updateAbilities(2);
                            updateAbilities(4);
                            updateAbilities(3);
                            updateAbilities(5);
                        }
                    });
                    removeOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Like add, this has no lower bound. The value follows the bonus, so
                            // both can go negative together.
                            Memory.getInstance().getCurrCharacter().getCurrCompanion().setProficiencyBonus(Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyBonus() - 1);
                            Memory.getInstance().getCurrCharacter().getCurrCompanion().setProficiencyValue(Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyBonus());

                            bonusOtherPointsText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyBonus());
                            valueOtherPointsText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyValue());

                            updateAbilities(0);
                            updateAbilities(1);
                            updateAbilities(2);
                            updateAbilities(4);
                            updateAbilities(3);
                            updateAbilities(5);
                        }
                    });
                    break;
                // Unknown types fall through to show the dialog as it was built above. No
                // listeners are attached to its buttons.
                default:
                    break;
            }

            dialog.show();
        }
    }
}
