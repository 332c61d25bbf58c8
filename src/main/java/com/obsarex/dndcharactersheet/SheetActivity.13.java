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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import datastructure.Level;
import datastructure.Memory;
import datastructure.Translation;
import datastructure.Utility;
import java.util.Random;

public class SheetActivity extends AppCompatActivity {

    /**
     * This fragment holds the sheet dialogs, which read from and write to the current character
     * kept in Memory.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {

        /**
         * The dead marker and the hit-point bar are updated from the heal/damage dialog.
         */
        ImageButton deadImageButton;
        ProgressBar hitPointsBar;

        // DIALOGS
        public void showHealDialog(final int type) {
            // These are final so the click listener below can read them after this method returns.
            final Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_heal);
            // A transparent window background lets the layout's own background and shape show.
            // Copying the current attributes first keeps the other window settings, and only the
            // size is changed.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            // The width fills the screen and the height follows the content. These values take
            // effect through setAttributes.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            TextView titleHealView = (TextView) dialog.findViewById(R.id.titleHealView);
            final EditText valueHealText = (EditText) dialog.findViewById(R.id.valueHealText);
            TextInputLayout valueHealLayout = (TextInputLayout) dialog.findViewById(R.id.valueHealLayout);
            Button confirmHeal = (Button) dialog.findViewById(R.id.confirmHeal);
            titleHealView.setTypeface(font);
            valueHealText.setTypeface(font);
            valueHealLayout.setTypeface(font);
            confirmHeal.setTypeface(font);
            valueHealLayout.setHint(currT.getVALUE());
            confirmHeal.setText(currT.getCONFIRM());
            // type 15 means damage, anything else means heal
            if(type == 15)
                titleHealView.setText(currT.getDAMAGE());
            else
                titleHealView.setText(currT.getHEAL());

            confirmHeal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type is captured from the enclosing call, so one dialog instance always
                    // applies either damage or healing, never both.
                    if(type == 15) {

                        // Without temporary hit points, the whole amount comes off current hit
                        // points.
                        if(Memory.getInstance().getCurrCharacter().getTempHitPoints()>0) {
                            // Damage is taken from temporary hit points first and only the
                            // remainder reaches current hit points. For example, with 5 temporary
                            // points and 8 damage, temporary points drop to 0 and current hit
                            // points drop by 3.
                            if (Integer.parseInt(valueHealText.getText().toString()) <= Memory.getInstance().getCurrCharacter().getTempHitPoints())
                                Memory.getInstance().getCurrCharacter().setTempHitPoints(Memory.getInstance().getCurrCharacter().getTempHitPoints() - Integer.parseInt(valueHealText.getText().toString()));
                            else {
                                int valueToDecrease = (Integer.parseInt(valueHealText.getText().toString()) - Memory.getInstance().getCurrCharacter().getTempHitPoints());
                                Memory.getInstance().getCurrCharacter().setTempHitPoints(0);
                                Memory.getInstance().getCurrCharacter().setCurrHitPoints(Memory.getInstance().getCurrCharacter().getCurrHitPoints() - valueToDecrease);
                                // Current hit points are floored at 0, so overflow damage never
                                // leaves a negative value.
                                if(Memory.getInstance().getCurrCharacter().getCurrHitPoints()<0)
                                    Memory.getInstance().getCurrCharacter().setCurrHitPoints(0);
                            }
                        }
                        else{
                            Memory.getInstance().getCurrCharacter().setCurrHitPoints(Memory.getInstance().getCurrCharacter().getCurrHitPoints() - Integer.parseInt(valueHealText.getText().toString()));
                            // This is the same floor at 0 as the temporary-point branch, so both
                            // paths leave current hit points at 0 or above.
                            if(Memory.getInstance().getCurrCharacter().getCurrHitPoints()<0)
                                Memory.getInstance().getCurrCharacter().setCurrHitPoints(0);
                        }

                        // The bar counts temporary hit points on top of the total, so both max and
                        // progress add them. For example, with total 20, current 12 and temporary
                        // 5, the max is 25 and the progress is 17. Max is set before progress so
                        // the new progress is measured against the updated range.
                        hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getTotHitPoints()+ Memory.getInstance().getCurrCharacter().getTempHitPoints());
                        hitPointsBar.setProgress(Memory.getInstance().getCurrCharacter().getCurrHitPoints()+ Memory.getInstance().getCurrCharacter().getTempHitPoints());
                        dialog.dismiss();
                        showHitPointsDialog();

                        // The character counts as down only when real and temporary hit points are
                        // both 0. The total > 0 guard keeps a sheet whose total is still 0 from
                        // showing the dead marker. Reaching this state clears all six death-save
                        // flags, so each new drop to 0 starts with an empty tally.
                        if (Memory.getInstance().getCurrCharacter().getTotHitPoints() > 0 && Memory.getInstance().getCurrCharacter().getCurrHitPoints() == 0 && Memory.getInstance().getCurrCharacter().getTempHitPoints() == 0) {
                            deadImageButton.setVisibility(View.VISIBLE);
                            Memory.getInstance().getCurrCharacter().setSuccess1Save(false);
                            Memory.getInstance().getCurrCharacter().setSuccess2Save(false);
                            Memory.getInstance().getCurrCharacter().setSuccess3Save(false);
                            Memory.getInstance().getCurrCharacter().setFail1Save(false);
                            Memory.getInstance().getCurrCharacter().setFail2Save(false);
                            Memory.getInstance().getCurrCharacter().setFail3Save(false);
                        } else
                            deadImageButton.setVisibility(View.GONE);
                    }
                    else{
                        // Healing is capped at the total, so current hit points never exceed it.
                        // Temporary hit points are left untouched by healing.
                        if(Memory.getInstance().getCurrCharacter().getCurrHitPoints() + Integer.parseInt(valueHealText.getText().toString()) > Memory.getInstance().getCurrCharacter().getTotHitPoints())
                            Memory.getInstance().getCurrCharacter().setCurrHitPoints(Memory.getInstance().getCurrCharacter().getTotHitPoints());
                        else
                            Memory.getInstance().getCurrCharacter().setCurrHitPoints(Memory.getInstance().getCurrCharacter().getCurrHitPoints() + Integer.parseInt(valueHealText.getText().toString()));

                        // The bar is refreshed with the same total + temporary formula as in the
                        // damage branch, so both paths keep it consistent.
                        hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getTotHitPoints()+ Memory.getInstance().getCurrCharacter().getTempHitPoints());
                        hitPointsBar.setProgress(Memory.getInstance().getCurrCharacter().getCurrHitPoints()+ Memory.getInstance().getCurrCharacter().getTempHitPoints());
                        dialog.dismiss();
                        showHitPointsDialog();

                        // Healing runs the same down check. A heal that lifts current hit points
                        // above 0 hides the dead marker, but it does not clear the death saves.
                        if (Memory.getInstance().getCurrCharacter().getTotHitPoints() > 0 && Memory.getInstance().getCurrCharacter().getCurrHitPoints() == 0 && Memory.getInstance().getCurrCharacter().getTempHitPoints() == 0) {
                            deadImageButton.setVisibility(View.VISIBLE);
                            Memory.getInstance().getCurrCharacter().setSuccess1Save(false);
                            Memory.getInstance().getCurrCharacter().setSuccess2Save(false);
                            Memory.getInstance().getCurrCharacter().setSuccess3Save(false);
                            Memory.getInstance().getCurrCharacter().setFail1Save(false);
                            Memory.getInstance().getCurrCharacter().setFail2Save(false);
                            Memory.getInstance().getCurrCharacter().setFail3Save(false);
                        } else
                            deadImageButton.setVisibility(View.GONE);
                    }
                }
            });
            dialog.show();
        }

        /**
         * This dialog edits the five coin counts in place. No button is needed because each field
         * saves as it changes.
         */
        public void showCoinsDialog() {
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_coins);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            TextView coinsListView = (TextView) dialog.findViewById(R.id.coinsListView);
            final EditText copperPiecesText = (EditText) dialog.findViewById(R.id.copperPiecesText);
            final EditText silverPiecesText = (EditText) dialog.findViewById(R.id.silverPiecesText);
            final EditText electrumPiecesText = (EditText) dialog.findViewById(R.id.electrumPiecesText);
            final EditText goldPiecesText = (EditText) dialog.findViewById(R.id.goldPiecesText);
            final EditText platinumPiecesText = (EditText) dialog.findViewById(R.id.platinumPiecesText);
            final TextInputLayout copperPiecesLayout = (TextInputLayout) dialog.findViewById(R.id.copperPiecesLayout);
            final TextInputLayout silverPiecesLayout = (TextInputLayout) dialog.findViewById(R.id.silverPiecesLayout);
            final TextInputLayout electrumPiecesLayout = (TextInputLayout) dialog.findViewById(R.id.electrumPiecesLayout);
            final TextInputLayout goldPiecesLayout = (TextInputLayout) dialog.findViewById(R.id.goldPiecesLayout);
            final TextInputLayout platinumPiecesLayout = (TextInputLayout) dialog.findViewById(R.id.platinumPiecesLayout);
            coinsListView.setTypeface(font);
            copperPiecesText.setTypeface(font);
            silverPiecesText.setTypeface(font);
            electrumPiecesText.setTypeface(font);
            goldPiecesText.setTypeface(font);
            platinumPiecesText.setTypeface(font);
            copperPiecesLayout.setTypeface(font);
            silverPiecesLayout.setTypeface(font);
            electrumPiecesLayout.setTypeface(font);
            goldPiecesLayout.setTypeface(font);
            platinumPiecesLayout.setTypeface(font);
            coinsListView.setText(currT.getCOINS());
            copperPiecesLayout.setHint(currT.getCOPPER_PIECE());
            silverPiecesLayout.setHint(currT.getSILVER_PIECE());
            electrumPiecesLayout.setHint(currT.getELECTRUM_PIECE());
            goldPiecesLayout.setHint(currT.getGOLD_PIECE());
            platinumPiecesLayout.setHint(currT.getPLATINUM_PIECE());
            // The fields are filled before any watcher is attached, so this initial text is not
            // written back to the character.
            copperPiecesText.setText(Memory.getInstance().getCurrCharacter().getCopperCoins() + "");
            silverPiecesText.setText(Memory.getInstance().getCurrCharacter().getSilverCoins() + "");
            electrumPiecesText.setText(Memory.getInstance().getCurrCharacter().getElectrumCoins() + "");
            goldPiecesText.setText(Memory.getInstance().getCurrCharacter().getGoldCoins() + "");
            platinumPiecesText.setText(Memory.getInstance().getCurrCharacter().getPlatinumCoins() + "");
            copperPiecesText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every keystroke writes straight to the character, with no confirm button. An
                    // emptied field is stored as 0 rather than parsed.
                    if(s.toString().equals(""))
                        Memory.getInstance().getCurrCharacter().setCopperCoins(0);
                    else
                        Memory.getInstance().getCurrCharacter().setCopperCoins(Integer.parseInt(s.toString()));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            silverPiecesText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The silver watcher follows the same rule as copper: each change is stored
                    // immediately and an empty field becomes 0.
                    if(s.toString().equals(""))
                        Memory.getInstance().getCurrCharacter().setSilverCoins(0);
                    else
                        Memory.getInstance().getCurrCharacter().setSilverCoins(Integer.parseInt(s.toString()));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            electrumPiecesText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The electrum watcher follows the same rule: each change is stored
                    // immediately and an empty field becomes 0.
                    if(s.toString().equals(""))
                        Memory.getInstance().getCurrCharacter().setElectrumCoins(0);
                    else
                        Memory.getInstance().getCurrCharacter().setElectrumCoins(Integer.parseInt(s.toString()));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            goldPiecesText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The gold watcher follows the same rule: each change is stored immediately
                    // and an empty field becomes 0.
                    if(s.toString().equals(""))
                        Memory.getInstance().getCurrCharacter().setGoldCoins(0);
                    else
                        Memory.getInstance().getCurrCharacter().setGoldCoins(Integer.parseInt(s.toString()));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            platinumPiecesText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The platinum watcher follows the same rule: each change is stored
                    // immediately and an empty field becomes 0.
                    if(s.toString().equals(""))
                        Memory.getInstance().getCurrCharacter().setPlatinumCoins(0);
                    else
                        Memory.getInstance().getCurrCharacter().setPlatinumCoins(Integer.parseInt(s.toString()));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            dialog.show();
        }

        /**
         * This dialog fills the carrying fields from the character and colours the current weight
         * against the maximum.
         */
        public void showWeightsDialog() {
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_weights);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            TextView weightListView = (TextView) dialog.findViewById(R.id.weightListView);
            EditText currentWeightText = (EditText) dialog.findViewById(R.id.currentWeightText);
            EditText maxWeightText = (EditText) dialog.findViewById(R.id.maxWeightText);
            EditText maxPushPullText = (EditText) dialog.findViewById(R.id.maxPushPullText);
            TextInputLayout currentWeightLayout = (TextInputLayout) dialog.findViewById(R.id.currentWeightLayout);
            TextInputLayout maxWeightLayout = (TextInputLayout) dialog.findViewById(R.id.maxWeightLayout);
            TextInputLayout maxPushPullLayout = (TextInputLayout) dialog.findViewById(R.id.maxPushPullLayout);
            weightListView.setTypeface(font);
            currentWeightText.setTypeface(font);
            maxWeightText.setTypeface(font);
            maxPushPullText.setTypeface(font);
            currentWeightLayout.setTypeface(font);
            maxWeightLayout.setTypeface(font);
            maxPushPullLayout.setTypeface(font);
            weightListView.setText(currT.getCARRYING());
            currentWeightLayout.setHint(currT.getCURR_WEIGHT());
            maxWeightLayout.setHint(currT.getMAX_WEIGHT());
            maxPushPullLayout.setHint(currT.getPUSH_PULL());
            currentWeightText.setText(Memory.getInstance().getCurrCharacter().getCurrentWeight() + "");
            maxWeightText.setText(Memory.getInstance().getCurrCharacter().getMaxWeight() + "");
            maxPushPullText.setText(Memory.getInstance().getCurrCharacter().getPushPullWeight() + "");
            // The current weight turns red only when it is strictly above the maximum. A weight
            // equal to the maximum stays gray.
            if(Memory.getInstance().getCurrCharacter().getCurrentWeight()>Memory.getInstance().getCurrCharacter().getMaxWeight())
                currentWeightText.setTextColor(getActivity().getResources().getColor(R.color.colorRed));
            else
                currentWeightText.setTextColor(getActivity().getResources().getColor(R.color.colorGray));
            dialog.show();
        }

        /**
         * This dialog offers a short rest, which rolls hit dice, and a long rest, which gives full
         * hit points and resets slots. Both refresh the fight view and then close.
         */
        public void showRestDialog() {
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_rest);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            TextView shortRestView = (TextView) dialog.findViewById(R.id.shortRestView);
            TextView longRestView = (TextView) dialog.findViewById(R.id.longRestView);
            ImageButton shortRestImageButton = (ImageButton) dialog.findViewById(R.id.shortRestImageButton);
            ImageButton longRestImageButton = (ImageButton) dialog.findViewById(R.id.longRestImageButton);
            shortRestView.setTypeface(font);
            longRestView.setTypeface(font);
            shortRestView.setText(currT.getSHORT_REST());
            longRestView.setText(currT.getLONG_REST());
            // The label and the image button run the same short rest, so either one can be tapped.
            shortRestView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The short rest rolls one die per level entry. Each roll is uniform from 1 to
                    // that level's live dice and gets the modifier from skill index 2 added to it.
                    // For example, two levels with live dice 8 and 10, rolls of 3 and 7, and a
                    // modifier of 2 restore 3+2 + 7+2 = 14.
                    int restore = 0;
                    for (Level auxLevel : Memory.getInstance().getCurrCharacter().getLevels()) {
                        Random r = new Random();
                        // Random.nextInt needs a positive bound, so each level's live dice must be
                        // at least 1. A value of 0 or less throws an IllegalArgumentException.
                        int rnd = r.nextInt(auxLevel.getLiveDice()) + 1;
                        restore = restore + Utility.getModificator(Memory.getInstance().getCurrCharacter().getSkills().get(2).getTotal()) + rnd;
                    }
                    // The restored amount is added straight to current hit points.
                    Memory.getInstance().getCurrCharacter().setCurrHitPoints(Memory.getInstance().getCurrCharacter().getCurrHitPoints() + restore);

                    // The fight view is rebuilt so the new hit points show. Any exception is only
                    // printed, so the dialog still closes.
                    try {
                        createFight(Memory.getInstance().fightRootView);
                        initFight(Memory.getInstance().fightRootView);
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });
            shortRestImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the same short-rest roll as the label handler above.
                    int restore = 0;
                    for (Level auxLevel : Memory.getInstance().getCurrCharacter().getLevels()) {
                        Random r = new Random();
                        int rnd = r.nextInt(auxLevel.getLiveDice()) + 1;
                        restore = restore + Utility.getModificator(Memory.getInstance().getCurrCharacter().getSkills().get(2).getTotal()) + rnd;
                    }
                    Memory.getInstance().getCurrCharacter().setCurrHitPoints(Memory.getInstance().getCurrCharacter().getCurrHitPoints() + restore);

                    // This is the same fight refresh as above. A failure is printed and the dialog
                    // still closes.
                    try {
                        createFight(Memory.getInstance().fightRootView);
                        initFight(Memory.getInstance().fightRootView);
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });
            // The long rest restores current hit points to the total and resets the current count
            // of every spell slot level, 1 through 9, to 0. Temporary hit points are not changed.
            longRestImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Memory.getInstance().getCurrCharacter().setCurrHitPoints(Memory.getInstance().getCurrCharacter().getTotHitPoints());
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel1Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel2Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel3Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel4Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel5Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel6Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel7Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel8Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel9Current(0);

                    // The fight view is rebuilt to show the restored values. A failure is printed
                    // and the dialog still closes.
                    try {
                        createFight(Memory.getInstance().fightRootView);
                        initFight(Memory.getInstance().fightRootView);
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });
            // The label runs the same long rest as the image button.
            longRestView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Memory.getInstance().getCurrCharacter().setCurrHitPoints(Memory.getInstance().getCurrCharacter().getTotHitPoints());
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel1Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel2Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel3Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel4Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel5Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel6Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel7Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel8Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel9Current(0);

                    // This is the same fight refresh as above. A failure is printed and the dialog
                    // still closes.
                    try {
                        createFight(Memory.getInstance().fightRootView);
                        initFight(Memory.getInstance().fightRootView);
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }
}
