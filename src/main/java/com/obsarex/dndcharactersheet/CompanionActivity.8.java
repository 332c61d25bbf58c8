package com.obsarex.dndcharactersheet;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import datastructure.Memory;
import datastructure.Translation;

/**
 * Activity whose nested fragment shows the current character's companion, as read through the
 * Memory singleton.
 */
public class CompanionActivity extends AppCompatActivity {

    /**
     * Fragment showing the companion's sheet.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {

        /**
         * Views are filled in by createSkillsCompanion and stay null until it has run on the
         * fragment's root view.
         */
        TextView passiveWisdomView;
        TextView proficiencyView;

        Button passiveWisdomButton;
        Button proficiencyButton;

        Button strButton;
        Button strRibbonButton;
        Button strModButton;

        Button conButton;
        Button conRibbonButton;
        Button conModButton;

        Button dexButton;
        Button dexRibbonButton;
        Button dexModButton;

        Button intButton;
        Button intRibbonButton;
        Button intModButton;

        Button wisButton;
        Button wisRibbonButton;
        Button wisModButton;

        Button chaButton;
        Button chaRibbonButton;
        Button chaModButton;

        ImageView skillSymbol01ImageView;
        ImageView skillSymbol02ImageView;
        ImageView skillSymbol03ImageView;
        ImageView skillSymbol04ImageView;
        ImageView skillSymbol05ImageView;
        ImageView skillSymbol06ImageView;
        ImageView skillSymbol07ImageView;
        ImageView skillSymbol08ImageView;
        ImageView skillSymbol09ImageView;
        ImageView skillSymbol10ImageView;
        ImageView skillSymbol11ImageView;
        ImageView skillSymbol12ImageView;
        ImageView skillSymbol13ImageView;
        ImageView skillSymbol14ImageView;
        ImageView skillSymbol15ImageView;
        ImageView skillSymbol16ImageView;
        ImageView skillSymbol17ImageView;
        ImageView skillSymbol18ImageView;
        ImageView skillSymbol19ImageView;
        ImageView skillSymbol20ImageView;
        ImageView skillSymbol21ImageView;
        ImageView skillSymbol22ImageView;
        ImageView skillSymbol23ImageView;
        ImageView skillSymbol24ImageView;

        TextView skillName01View;
        TextView skillName02View;
        TextView skillName03View;
        TextView skillName04View;
        TextView skillName05View;
        TextView skillName06View;
        TextView skillName07View;
        TextView skillName08View;
        TextView skillName09View;
        TextView skillName10View;
        TextView skillName11View;
        TextView skillName12View;
        TextView skillName13View;
        TextView skillName14View;
        TextView skillName15View;
        TextView skillName16View;
        TextView skillName17View;
        TextView skillName18View;
        TextView skillName19View;
        TextView skillName20View;
        TextView skillName21View;
        TextView skillName22View;
        TextView skillName23View;
        TextView skillName24View;

        TextView skillValue01View;
        TextView skillValue02View;
        TextView skillValue03View;
        TextView skillValue04View;
        TextView skillValue05View;
        TextView skillValue06View;
        TextView skillValue07View;
        TextView skillValue08View;
        TextView skillValue09View;
        TextView skillValue10View;
        TextView skillValue11View;
        TextView skillValue12View;
        TextView skillValue13View;
        TextView skillValue14View;
        TextView skillValue15View;
        TextView skillValue16View;
        TextView skillValue17View;
        TextView skillValue18View;
        TextView skillValue19View;
        TextView skillValue20View;
        TextView skillValue21View;
        TextView skillValue22View;
        TextView skillValue23View;
        TextView skillValue24View;

        /**
         * Read by the heal/damage dialog's confirm handler, so it must be assigned before a value
         * is confirmed there.
         */
        ProgressBar hitPointsBar;

        // type 15 applies damage (temporary hit points first), any other type heals
        public void showHealCompanionDialog(final int type){

            // Labels are read once when the dialog opens, so a language change while it is open
            // does not update them.
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            // The dialog is tied to the host activity, so the fragment must be attached when this
            // is called; otherwise getActivity() is null.
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_heal);
            // Clears the default window background so only the layout's own drawing shows around
            // the dialog.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Copies the window's current attributes first so only width and height change; this
            // makes the dialog span the screen width instead of wrapping its content.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            final TextView titleHealView = (TextView) dialog.findViewById(R.id.titleHealView);
            final EditText valueHealText = (EditText) dialog.findViewById(R.id.valueHealText);
            final TextInputLayout valueHealLayout = (TextInputLayout) dialog.findViewById(R.id.valueHealLayout);
            final Button confirmHeal = (Button) dialog.findViewById(R.id.confirmHeal);

            titleHealView.setTypeface(font); valueHealText.setTypeface(font); valueHealLayout.setTypeface(font); confirmHeal.setTypeface(font);

            // The hint goes on the TextInputLayout rather than the EditText so it can act as the
            // floating label.
            valueHealLayout.setHint(currT.getVALUE());
            confirmHeal.setText(currT.getCONFIRM());

            if(type == 15){
                titleHealView.setText(currT.getDAMAGE());
            }else{
                titleHealView.setText(currT.getHEAL());
            }

            confirmHeal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The companion is looked up again on every access, so all changes apply to
                    // whichever companion is current when confirm is pressed, not when the dialog
                    // opened. Each parse expects the field to hold a whole number.
                    if(type == 15){
                        // With no temporary hit points, damage goes straight to current hit points
                        // in the else branch.
                        if(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints() > 0){
                            // Temporary hit points absorb the whole hit when the damage is no
                            // larger than them. Example: temp 5, damage 3 leaves temp 2 and
                            // current hit points unchanged.
                            if(Integer.parseInt(valueHealText.getText().toString()) <= Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints()){
                                Memory.getInstance().getCurrCharacter().getCurrCompanion().setTempHitPoints(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints() -  Integer.parseInt(valueHealText.getText().toString()));
                            }else{
                                int valueToDecrease = 0;
                                // The overflow must be computed before temp is zeroed on the next
                                // line, because it reads the old temp value. Example: temp 5,
                                // damage 8 gives 3, so temp becomes 0 and current drops by 3.
                                valueToDecrease = Integer.parseInt(valueHealText.getText().toString()) - Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints();
                                Memory.getInstance().getCurrCharacter().getCurrCompanion().setTempHitPoints(0);
                                Memory.getInstance().getCurrCharacter().getCurrCompanion().setCurrHitPoints(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints() - valueToDecrease);
                                // Current hit points are clamped at 0. Example: current 2 with an
                                // overflow of 3 would give -1 and is stored as 0.
                                if(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints() < 0){
                                    Memory.getInstance().getCurrCharacter().getCurrCompanion().setCurrHitPoints(0);
                                }
                            }
                        }else{
                            // No temporary hit points are left here, so the full damage comes off
                            // current hit points and is clamped at 0 below.
                            Memory.getInstance().getCurrCharacter().getCurrCompanion().setCurrHitPoints(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints() - Integer.parseInt(valueHealText.getText().toString()));
                            if(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints() < 0){
                                Memory.getInstance().getCurrCharacter().getCurrCompanion().setCurrHitPoints(0);
                            }
                        }
                        // The bar's range includes temporary hit points, so they show as extra on
                        // top of current ones. Example: total 20, temp 5, current 12 gives max 25
                        // and progress 17. Max is set before progress because ProgressBar clamps
                        // progress to the max that is current at that moment.
                        hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTotHitPoints() + Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints());
                        hitPointsBar.setProgress(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints() + Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints());
                        // This dialog is dismissed before the hit points dialog opens, so the two
                        // are never shown stacked.
                        dialog.dismiss();
                        showHitPointsCompanionDialog();
                    }else{
                        // Healing only raises current hit points and never exceeds the total.
                        // Temporary hit points are left as they are. Example: current 10, total
                        // 12, heal 5 stores 12; heal 1 stores 11.
                        if(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints() + Integer.parseInt(valueHealText.getText().toString()) > Memory.getInstance().getCurrCharacter().getCurrCompanion().getTotHitPoints()){
                            Memory.getInstance().getCurrCharacter().getCurrCompanion().setCurrHitPoints(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTotHitPoints());
                        }else{
                            Memory.getInstance().getCurrCharacter().getCurrCompanion().setCurrHitPoints(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints() + Integer.parseInt(valueHealText.getText().toString()));
                        }
                        // This uses the same bar update as the damage branch: max is total plus
                        // temp and progress is current plus temp, and max is set first.
                        hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTotHitPoints() + Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints());
                        hitPointsBar.setProgress(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints() + Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints());
                        dialog.dismiss();
                        showHitPointsCompanionDialog();
                    }
                }
            });
            dialog.show();
        }

        /**
         * Binds every stat, ability and skill view from rootView. rootView must come from a layout
         * that defines all these ids, since findViewById returns null for an id it does not
         * contain, and that null then surfaces when the field is used. There are 24 skill rows,
         * and each row's symbol, name and value share the same two-digit index.
         */
        public void createSkillsCompanion(View rootView){

            passiveWisdomView = (TextView) rootView.findViewById(R.id.passiveWisdomView);
            proficiencyView = (TextView) rootView.findViewById(R.id.proficiencyView);

            passiveWisdomButton = (Button) rootView.findViewById(R.id.passiveWisdomButton);
            proficiencyButton = (Button) rootView.findViewById(R.id.proficiencyButton);

            // Each ability has three buttons, plain, ribbon and mod, and they are bound here in
            // the same order as the fields are declared.
            strButton = (Button) rootView.findViewById(R.id.strButton);
            strRibbonButton = (Button) rootView.findViewById(R.id.strRibbonButton);
            strModButton = (Button) rootView.findViewById(R.id.strModButton);

            conButton = (Button) rootView.findViewById(R.id.conButton);
            conRibbonButton = (Button) rootView.findViewById(R.id.conRibbonButton);
            conModButton = (Button) rootView.findViewById(R.id.conModButton);

            dexButton = (Button) rootView.findViewById(R.id.dexButton);
            dexRibbonButton = (Button) rootView.findViewById(R.id.dexRibbonButton);
            dexModButton = (Button) rootView.findViewById(R.id.dexModButton);

            intButton = (Button) rootView.findViewById(R.id.intButton);
            intRibbonButton = (Button) rootView.findViewById(R.id.intRibbonButton);
            intModButton = (Button) rootView.findViewById(R.id.intModButton);

            wisButton = (Button) rootView.findViewById(R.id.wisButton);
            wisRibbonButton = (Button) rootView.findViewById(R.id.wisRibbonButton);
            wisModButton = (Button) rootView.findViewById(R.id.wisModButton);

            chaButton = (Button) rootView.findViewById(R.id.chaButton);
            chaRibbonButton = (Button) rootView.findViewById(R.id.chaRibbonButton);
            chaModButton = (Button) rootView.findViewById(R.id.chaModButton);

            // Skill symbols, names and values are bound as three parallel runs from 01 to 24.
            // Adding or removing a row means changing all three runs and the layout together.
            skillSymbol01ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol01ImageView);
            skillSymbol02ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol02ImageView);
            skillSymbol03ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol03ImageView);
            skillSymbol04ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol04ImageView);
            skillSymbol05ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol05ImageView);
            skillSymbol06ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol06ImageView);
            skillSymbol07ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol07ImageView);
            skillSymbol08ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol08ImageView);
            skillSymbol09ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol09ImageView);
            skillSymbol10ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol10ImageView);
            skillSymbol11ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol11ImageView);
            skillSymbol12ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol12ImageView);
            skillSymbol13ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol13ImageView);
            skillSymbol14ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol14ImageView);
            skillSymbol15ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol15ImageView);
            skillSymbol16ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol16ImageView);
            skillSymbol17ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol17ImageView);
            skillSymbol18ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol18ImageView);
            skillSymbol19ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol19ImageView);
            skillSymbol20ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol20ImageView);
            skillSymbol21ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol21ImageView);
            skillSymbol22ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol22ImageView);
            skillSymbol23ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol23ImageView);
            skillSymbol24ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol24ImageView);

            skillName01View = (TextView) rootView.findViewById(R.id.skillName01View);
            skillName02View = (TextView) rootView.findViewById(R.id.skillName02View);
            skillName03View = (TextView) rootView.findViewById(R.id.skillName03View);
            skillName04View = (TextView) rootView.findViewById(R.id.skillName04View);
            skillName05View = (TextView) rootView.findViewById(R.id.skillName05View);
            skillName06View = (TextView) rootView.findViewById(R.id.skillName06View);
            skillName07View = (TextView) rootView.findViewById(R.id.skillName07View);
            skillName08View = (TextView) rootView.findViewById(R.id.skillName08View);
            skillName09View = (TextView) rootView.findViewById(R.id.skillName09View);
            skillName10View = (TextView) rootView.findViewById(R.id.skillName10View);
            skillName11View = (TextView) rootView.findViewById(R.id.skillName11View);
            skillName12View = (TextView) rootView.findViewById(R.id.skillName12View);
            skillName13View = (TextView) rootView.findViewById(R.id.skillName13View);
            skillName14View = (TextView) rootView.findViewById(R.id.skillName14View);
            skillName15View = (TextView) rootView.findViewById(R.id.skillName15View);
            skillName16View = (TextView) rootView.findViewById(R.id.skillName16View);
            skillName17View = (TextView) rootView.findViewById(R.id.skillName17View);
            skillName18View = (TextView) rootView.findViewById(R.id.skillName18View);
            skillName19View = (TextView) rootView.findViewById(R.id.skillName19View);
            skillName20View = (TextView) rootView.findViewById(R.id.skillName20View);
            skillName21View = (TextView) rootView.findViewById(R.id.skillName21View);
            skillName22View = (TextView) rootView.findViewById(R.id.skillName22View);
            skillName23View = (TextView) rootView.findViewById(R.id.skillName23View);
            skillName24View = (TextView) rootView.findViewById(R.id.skillName24View);

            skillValue01View = (TextView) rootView.findViewById(R.id.skillValue01View);
            skillValue02View = (TextView) rootView.findViewById(R.id.skillValue02View);
            skillValue03View = (TextView) rootView.findViewById(R.id.skillValue03View);
            skillValue04View = (TextView) rootView.findViewById(R.id.skillValue04View);
            skillValue05View = (TextView) rootView.findViewById(R.id.skillValue05View);
            skillValue06View = (TextView) rootView.findViewById(R.id.skillValue06View);
            skillValue07View = (TextView) rootView.findViewById(R.id.skillValue07View);
            skillValue08View = (TextView) rootView.findViewById(R.id.skillValue08View);
            skillValue09View = (TextView) rootView.findViewById(R.id.skillValue09View);
            skillValue10View = (TextView) rootView.findViewById(R.id.skillValue10View);
            skillValue11View = (TextView) rootView.findViewById(R.id.skillValue11View);
            skillValue12View = (TextView) rootView.findViewById(R.id.skillValue12View);
            skillValue13View = (TextView) rootView.findViewById(R.id.skillValue13View);
            skillValue14View = (TextView) rootView.findViewById(R.id.skillValue14View);
            skillValue15View = (TextView) rootView.findViewById(R.id.skillValue15View);
            skillValue16View = (TextView) rootView.findViewById(R.id.skillValue16View);
            skillValue17View = (TextView) rootView.findViewById(R.id.skillValue17View);
            skillValue18View = (TextView) rootView.findViewById(R.id.skillValue18View);
            skillValue19View = (TextView) rootView.findViewById(R.id.skillValue19View);
            skillValue20View = (TextView) rootView.findViewById(R.id.skillValue20View);
            skillValue21View = (TextView) rootView.findViewById(R.id.skillValue21View);
            skillValue22View = (TextView) rootView.findViewById(R.id.skillValue22View);
            skillValue23View = (TextView) rootView.findViewById(R.id.skillValue23View);
            skillValue24View = (TextView) rootView.findViewById(R.id.skillValue24View);

        }
    }

}
