package com.obsarex.dndcharactersheet;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import datastructure.Memory;
import datastructure.Translation;

public class CompanionActivity extends AppCompatActivity {

    /**
     * Fragment holding the companion's skill, ability and passive-wisdom widgets.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {

        /**
         * Each ability has three buttons: a plain one, a ribbon whose text is the translated
         * ability name, and a mod button.
         */
        Button strButton, dexButton, conButton, intButton, wisButton, chaButton;
        Button strRibbonButton, dexRibbonButton, conRibbonButton;
        Button intRibbonButton, wisRibbonButton, chaRibbonButton;
        Button strModButton, dexModButton, conModButton;
        Button intModButton, wisModButton, chaModButton;
        Button proficiencyButton, passiveWisdomButton;

        /**
         * There are 24 skill rows with two-digit indexes; skillNameNN and skillValueNN with the
         * same NN form one row.
         */
        TextView skillName01View, skillName02View, skillName03View, skillName04View, skillName05View, skillName06View,
                skillName07View, skillName08View, skillName09View, skillName10View, skillName11View, skillName12View,
                skillName13View, skillName14View, skillName15View, skillName16View, skillName17View, skillName18View,
                skillName19View, skillName20View, skillName21View, skillName22View, skillName23View, skillName24View;

        TextView skillValue01View, skillValue02View, skillValue03View, skillValue04View, skillValue05View, skillValue06View,
                skillValue07View, skillValue08View, skillValue09View, skillValue10View, skillValue11View, skillValue12View,
                skillValue13View, skillValue14View, skillValue15View, skillValue16View, skillValue17View, skillValue18View,
                skillValue19View, skillValue20View, skillValue21View, skillValue22View, skillValue23View, skillValue24View;

        /**
         * These are captions for proficiency and passive wisdom; the matching buttons are declared
         * above.
         */
        TextView proficiencyView;
        TextView passiveWisdomView;

        public void initFontSkillsCompanion() {
            // getActivity() is only non-null while the fragment is attached, and every widget
            // field must already be bound, or this throws. A missing font asset makes
            // createFromAsset throw, and each call builds a new Typeface.
            Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            // Apply the bold display font to the proficiency, passive-wisdom and ability widgets.
            passiveWisdomView.setTypeface(tf); proficiencyView.setTypeface(tf);
            passiveWisdomButton.setTypeface(tf); proficiencyButton.setTypeface(tf);
            strButton.setTypeface(tf); strRibbonButton.setTypeface(tf); strModButton.setTypeface(tf);
            conButton.setTypeface(tf); conRibbonButton.setTypeface(tf); conModButton.setTypeface(tf);
            dexButton.setTypeface(tf); dexRibbonButton.setTypeface(tf); dexModButton.setTypeface(tf);
            intButton.setTypeface(tf); intRibbonButton.setTypeface(tf); intModButton.setTypeface(tf);
            wisButton.setTypeface(tf); wisRibbonButton.setTypeface(tf); wisModButton.setTypeface(tf);
            chaButton.setTypeface(tf); chaRibbonButton.setTypeface(tf); chaModButton.setTypeface(tf);

            // Same font for every skill-name and skill-value label.
            skillName01View.setTypeface(tf); skillName02View.setTypeface(tf); skillName03View.setTypeface(tf);
            skillName04View.setTypeface(tf); skillName05View.setTypeface(tf); skillName06View.setTypeface(tf);
            skillName07View.setTypeface(tf); skillName08View.setTypeface(tf); skillName09View.setTypeface(tf);
            skillName10View.setTypeface(tf); skillName11View.setTypeface(tf); skillName12View.setTypeface(tf);
            skillName13View.setTypeface(tf); skillName14View.setTypeface(tf); skillName15View.setTypeface(tf);
            skillName16View.setTypeface(tf); skillName17View.setTypeface(tf); skillName18View.setTypeface(tf);
            skillName19View.setTypeface(tf); skillName20View.setTypeface(tf); skillName21View.setTypeface(tf);
            skillName22View.setTypeface(tf); skillName23View.setTypeface(tf); skillName24View.setTypeface(tf);

            skillValue01View.setTypeface(tf); skillValue02View.setTypeface(tf); skillValue03View.setTypeface(tf);
            skillValue04View.setTypeface(tf); skillValue05View.setTypeface(tf); skillValue06View.setTypeface(tf);
            skillValue07View.setTypeface(tf); skillValue08View.setTypeface(tf); skillValue09View.setTypeface(tf);
            skillValue10View.setTypeface(tf); skillValue11View.setTypeface(tf); skillValue12View.setTypeface(tf);
            skillValue13View.setTypeface(tf); skillValue14View.setTypeface(tf); skillValue15View.setTypeface(tf);
            skillValue16View.setTypeface(tf); skillValue17View.setTypeface(tf); skillValue18View.setTypeface(tf);
            skillValue19View.setTypeface(tf); skillValue20View.setTypeface(tf); skillValue21View.setTypeface(tf);
            skillValue22View.setTypeface(tf); skillValue23View.setTypeface(tf); skillValue24View.setTypeface(tf);
        }

        /**
         * Every field must be bound before this runs; an unbound widget throws a
         * NullPointerException.
         */
        public void setListenerSkillCompanion(View.OnClickListener listener) {
            // Ability/save buttons and every skill row all share the same click listener.
            strButton.setOnClickListener(listener); strRibbonButton.setOnClickListener(listener);
            strModButton.setOnClickListener(listener); dexButton.setOnClickListener(listener);
            dexRibbonButton.setOnClickListener(listener); dexModButton.setOnClickListener(listener);
            conButton.setOnClickListener(listener); conRibbonButton.setOnClickListener(listener);
            conModButton.setOnClickListener(listener); intButton.setOnClickListener(listener);
            intRibbonButton.setOnClickListener(listener); intModButton.setOnClickListener(listener);
            wisButton.setOnClickListener(listener); wisRibbonButton.setOnClickListener(listener);
            wisModButton.setOnClickListener(listener); chaButton.setOnClickListener(listener);
            chaRibbonButton.setOnClickListener(listener); chaModButton.setOnClickListener(listener);

            // Name and value views are wired in pairs, so tapping either part of a skill row
            // reaches the listener.
            skillName01View.setOnClickListener(listener); skillValue01View.setOnClickListener(listener);
            skillName02View.setOnClickListener(listener); skillValue02View.setOnClickListener(listener);
            skillName03View.setOnClickListener(listener); skillValue03View.setOnClickListener(listener);
            skillName04View.setOnClickListener(listener); skillValue04View.setOnClickListener(listener);
            skillName05View.setOnClickListener(listener); skillValue05View.setOnClickListener(listener);
            skillName06View.setOnClickListener(listener); skillValue06View.setOnClickListener(listener);
            skillName07View.setOnClickListener(listener); skillValue07View.setOnClickListener(listener);
            skillName08View.setOnClickListener(listener); skillValue08View.setOnClickListener(listener);
            skillName09View.setOnClickListener(listener); skillValue09View.setOnClickListener(listener);
            skillName10View.setOnClickListener(listener); skillValue10View.setOnClickListener(listener);
            skillName11View.setOnClickListener(listener); skillValue11View.setOnClickListener(listener);
            skillName12View.setOnClickListener(listener); skillValue12View.setOnClickListener(listener);
            skillName13View.setOnClickListener(listener); skillValue13View.setOnClickListener(listener);
            skillName14View.setOnClickListener(listener); skillValue14View.setOnClickListener(listener);
            skillName15View.setOnClickListener(listener); skillValue15View.setOnClickListener(listener);
            skillName16View.setOnClickListener(listener); skillValue16View.setOnClickListener(listener);
            skillName17View.setOnClickListener(listener); skillValue17View.setOnClickListener(listener);
            skillName18View.setOnClickListener(listener); skillValue18View.setOnClickListener(listener);
            skillName19View.setOnClickListener(listener); skillValue19View.setOnClickListener(listener);
            skillName20View.setOnClickListener(listener); skillValue20View.setOnClickListener(listener);
            skillName21View.setOnClickListener(listener); skillValue21View.setOnClickListener(listener);
            skillName22View.setOnClickListener(listener); skillValue22View.setOnClickListener(listener);
            skillName23View.setOnClickListener(listener); skillValue23View.setOnClickListener(listener);
            skillName24View.setOnClickListener(listener); skillValue24View.setOnClickListener(listener);

            // Both the caption view and the button of passive wisdom and of proficiency get the
            // listener, so a tap on either one is handled.
            passiveWisdomView.setOnClickListener(listener); passiveWisdomButton.setOnClickListener(listener);
            proficiencyView.setOnClickListener(listener); proficiencyButton.setOnClickListener(listener);
        }

        /**
         * Must run after the widgets are bound and after Memory holds a current translation.
         */
        public void setTranslationsSkillsCompanion() {
            // The translation is read once per call, so calling this again after the current
            // translation changes relabels every row. Only the name labels, ribbon buttons and the
            // two captions get text here; skill values and the other buttons keep whatever text
            // they already have.
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            // Row labels are positional: rows 01, 03, 07, 08, 14 and 20 are the saving-throw rows
            // that open each ability group (STR, DEX, CON, INT, WIS, CHA in that order), and the
            // rows after each are that ability's skills. Reordering rows in the layout without
            // changing this mapping puts wrong names on the rows.
            skillName01View.setText(currT.getSAVING_THROWS()); skillName02View.setText(currT.getATHLETICS());
            skillName03View.setText(currT.getSAVING_THROWS()); skillName04View.setText(currT.getACROBATICS());
            skillName05View.setText(currT.getSLEIGHT_OF_HAND()); skillName06View.setText(currT.getSTEALTH());
            skillName07View.setText(currT.getSAVING_THROWS()); skillName08View.setText(currT.getSAVING_THROWS());
            skillName09View.setText(currT.getARCANA()); skillName10View.setText(currT.getHISTORY());
            skillName11View.setText(currT.getINVESTIGATION()); skillName12View.setText(currT.getNATURE());
            skillName13View.setText(currT.getRELIGION()); skillName14View.setText(currT.getSAVING_THROWS());
            skillName15View.setText(currT.getANIMAL_HANDLING()); skillName16View.setText(currT.getINSIGHT());
            skillName17View.setText(currT.getMEDICINE()); skillName18View.setText(currT.getPERCEPTION());
            skillName19View.setText(currT.getSURVIVAL()); skillName20View.setText(currT.getSAVING_THROWS());
            skillName21View.setText(currT.getDECEPTION()); skillName22View.setText(currT.getINTIMIDATION());
            skillName23View.setText(currT.getPERFORMANCE()); skillName24View.setText(currT.getPERSUASION());

            strRibbonButton.setText(currT.getSTRENGTH());
            conRibbonButton.setText(currT.getCONSTITUTION());
            dexRibbonButton.setText(currT.getDEXTERITY());
            intRibbonButton.setText(currT.getINTELLIGENCE());
            wisRibbonButton.setText(currT.getWISDOM());
            chaRibbonButton.setText(currT.getCHARISMA());

            passiveWisdomView.setText(currT.getPASSIVE_WISDOM());
            proficiencyView.setText(currT.getPROFICIENCY());
        }
    }
}
