package com.obsarex.dndcharactersheet;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SheetActivity extends AppCompatActivity {

    /**
     * Declared public static so the framework can recreate the fragment through its no-argument
     * constructor without an enclosing SheetActivity instance. A non-static inner class could not
     * be restored this way.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {
        //Stuff for the Skill section of Sheet
        Button strButton;
        Button dexButton;
        Button conButton;
        Button intButton;
        Button wisButton;
        Button chaButton;

        Button strModButton;
        Button dexModButton;
        Button conModButton;
        Button intModButton;
        Button wisModButton;
        Button chaModButton;

        Button strRibbonButton;
        Button dexRibbonButton;
        Button conRibbonButton;
        Button intRibbonButton;
        Button wisRibbonButton;
        Button chaRibbonButton;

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
         * The symbol image views only get looked up. setFontSkill and setListenerSkill never touch
         * them, so taps on a symbol do not reach the skill listener.
         */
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

        /**
         * Each of these groups pairs a layout with a text view and a button. Only the text view
         * and the button receive the font and the click listener; the layout is stored but not
         * used by the methods below.
         */
        RelativeLayout passiveWisdomLayout;
        TextView passiveWisdomView;
        Button passiveWisdomButton;

        RelativeLayout proficiencyLayout;
        TextView proficiencyView;
        Button proficiencyButton;

        RelativeLayout inspirationLayout;
        TextView inspirationView;
        Button inspirationButton;

        /**Looks up each element of the Skill section of the character sheet in the given
         * root view and stores it in this fragment.*/
        public void createSkill(View rootView) {
            // Every id must exist under rootView. Otherwise findViewById returns null, and the
            // failure only shows later as a NullPointerException in setFontSkill or
            // setListenerSkill. The result is cast to the field's type, so an id bound to a
            // different widget class throws ClassCastException right here.
            strButton = rootView.findViewById(R.id.strButton);
            dexButton = rootView.findViewById(R.id.dexButton);
            conButton = rootView.findViewById(R.id.conButton);
            intButton = rootView.findViewById(R.id.intButton);
            wisButton = rootView.findViewById(R.id.wisButton);
            chaButton = rootView.findViewById(R.id.chaButton);

            strModButton = rootView.findViewById(R.id.strModButton);
            dexModButton = rootView.findViewById(R.id.dexModButton);
            conModButton = rootView.findViewById(R.id.conModButton);
            intModButton = rootView.findViewById(R.id.intModButton);
            wisModButton = rootView.findViewById(R.id.wisModButton);
            chaModButton = rootView.findViewById(R.id.chaModButton);

            strRibbonButton = rootView.findViewById(R.id.strRibbonButton);
            dexRibbonButton = rootView.findViewById(R.id.dexRibbonButton);
            conRibbonButton = rootView.findViewById(R.id.conRibbonButton);
            intRibbonButton = rootView.findViewById(R.id.intRibbonButton);
            wisRibbonButton = rootView.findViewById(R.id.wisRibbonButton);
            chaRibbonButton = rootView.findViewById(R.id.chaRibbonButton);

            // The two-digit suffix ties the name, value and symbol views of one skill row
            // together, for example skillName07View, skillValue07View and skillSymbol07ImageView.
            // All 24 ids of each group must match the layout.
            skillName01View = rootView.findViewById(R.id.skillName01View);
            skillName02View = rootView.findViewById(R.id.skillName02View);
            skillName03View = rootView.findViewById(R.id.skillName03View);
            skillName04View = rootView.findViewById(R.id.skillName04View);
            skillName05View = rootView.findViewById(R.id.skillName05View);
            skillName06View = rootView.findViewById(R.id.skillName06View);
            skillName07View = rootView.findViewById(R.id.skillName07View);
            skillName08View = rootView.findViewById(R.id.skillName08View);
            skillName09View = rootView.findViewById(R.id.skillName09View);
            skillName10View = rootView.findViewById(R.id.skillName10View);
            skillName11View = rootView.findViewById(R.id.skillName11View);
            skillName12View = rootView.findViewById(R.id.skillName12View);
            skillName13View = rootView.findViewById(R.id.skillName13View);
            skillName14View = rootView.findViewById(R.id.skillName14View);
            skillName15View = rootView.findViewById(R.id.skillName15View);
            skillName16View = rootView.findViewById(R.id.skillName16View);
            skillName17View = rootView.findViewById(R.id.skillName17View);
            skillName18View = rootView.findViewById(R.id.skillName18View);
            skillName19View = rootView.findViewById(R.id.skillName19View);
            skillName20View = rootView.findViewById(R.id.skillName20View);
            skillName21View = rootView.findViewById(R.id.skillName21View);
            skillName22View = rootView.findViewById(R.id.skillName22View);
            skillName23View = rootView.findViewById(R.id.skillName23View);
            skillName24View = rootView.findViewById(R.id.skillName24View);

            skillValue01View = rootView.findViewById(R.id.skillValue01View);
            skillValue02View = rootView.findViewById(R.id.skillValue02View);
            skillValue03View = rootView.findViewById(R.id.skillValue03View);
            skillValue04View = rootView.findViewById(R.id.skillValue04View);
            skillValue05View = rootView.findViewById(R.id.skillValue05View);
            skillValue06View = rootView.findViewById(R.id.skillValue06View);
            skillValue07View = rootView.findViewById(R.id.skillValue07View);
            skillValue08View = rootView.findViewById(R.id.skillValue08View);
            skillValue09View = rootView.findViewById(R.id.skillValue09View);
            skillValue10View = rootView.findViewById(R.id.skillValue10View);
            skillValue11View = rootView.findViewById(R.id.skillValue11View);
            skillValue12View = rootView.findViewById(R.id.skillValue12View);
            skillValue13View = rootView.findViewById(R.id.skillValue13View);
            skillValue14View = rootView.findViewById(R.id.skillValue14View);
            skillValue15View = rootView.findViewById(R.id.skillValue15View);
            skillValue16View = rootView.findViewById(R.id.skillValue16View);
            skillValue17View = rootView.findViewById(R.id.skillValue17View);
            skillValue18View = rootView.findViewById(R.id.skillValue18View);
            skillValue19View = rootView.findViewById(R.id.skillValue19View);
            skillValue20View = rootView.findViewById(R.id.skillValue20View);
            skillValue21View = rootView.findViewById(R.id.skillValue21View);
            skillValue22View = rootView.findViewById(R.id.skillValue22View);
            skillValue23View = rootView.findViewById(R.id.skillValue23View);
            skillValue24View = rootView.findViewById(R.id.skillValue24View);

            skillSymbol01ImageView = rootView.findViewById(R.id.skillSymbol01ImageView);
            skillSymbol02ImageView = rootView.findViewById(R.id.skillSymbol02ImageView);
            skillSymbol03ImageView = rootView.findViewById(R.id.skillSymbol03ImageView);
            skillSymbol04ImageView = rootView.findViewById(R.id.skillSymbol04ImageView);
            skillSymbol05ImageView = rootView.findViewById(R.id.skillSymbol05ImageView);
            skillSymbol06ImageView = rootView.findViewById(R.id.skillSymbol06ImageView);
            skillSymbol07ImageView = rootView.findViewById(R.id.skillSymbol07ImageView);
            skillSymbol08ImageView = rootView.findViewById(R.id.skillSymbol08ImageView);
            skillSymbol09ImageView = rootView.findViewById(R.id.skillSymbol09ImageView);
            skillSymbol10ImageView = rootView.findViewById(R.id.skillSymbol10ImageView);
            skillSymbol11ImageView = rootView.findViewById(R.id.skillSymbol11ImageView);
            skillSymbol12ImageView = rootView.findViewById(R.id.skillSymbol12ImageView);
            skillSymbol13ImageView = rootView.findViewById(R.id.skillSymbol13ImageView);
            skillSymbol14ImageView = rootView.findViewById(R.id.skillSymbol14ImageView);
            skillSymbol15ImageView = rootView.findViewById(R.id.skillSymbol15ImageView);
            skillSymbol16ImageView = rootView.findViewById(R.id.skillSymbol16ImageView);
            skillSymbol17ImageView = rootView.findViewById(R.id.skillSymbol17ImageView);
            skillSymbol18ImageView = rootView.findViewById(R.id.skillSymbol18ImageView);
            skillSymbol19ImageView = rootView.findViewById(R.id.skillSymbol19ImageView);
            skillSymbol20ImageView = rootView.findViewById(R.id.skillSymbol20ImageView);
            skillSymbol21ImageView = rootView.findViewById(R.id.skillSymbol21ImageView);
            skillSymbol22ImageView = rootView.findViewById(R.id.skillSymbol22ImageView);
            skillSymbol23ImageView = rootView.findViewById(R.id.skillSymbol23ImageView);
            skillSymbol24ImageView = rootView.findViewById(R.id.skillSymbol24ImageView);

            // These lookups come last, so a missing skill id above fails on the cast before any of
            // them run.
            passiveWisdomLayout = rootView.findViewById(R.id.passiveWisdomLayout);
            passiveWisdomView = rootView.findViewById(R.id.passiveWisdomView);
            passiveWisdomButton = rootView.findViewById(R.id.passiveWisdomButton);

            proficiencyLayout = rootView.findViewById(R.id.proficiencyLayout);
            proficiencyView = rootView.findViewById(R.id.proficiencyView);
            proficiencyButton = rootView.findViewById(R.id.proficiencyButton);

            inspirationLayout = rootView.findViewById(R.id.inspirationLayout);
            inspirationView = rootView.findViewById(R.id.inspirationView);
            inspirationButton = rootView.findViewById(R.id.inspirationButton);
        }

        /**Sets the font of all of the elements of the Skill section of the character sheet.*/
        public void setFontSkill(Typeface tf) {
            // Call this only after createSkill on the current root view; before that the fields
            // are null and this line throws. If the view hierarchy was inflated again without
            // calling createSkill, the fields still point at the old views and the new ones keep
            // their default font.
            strButton.setTypeface(tf);
            dexButton.setTypeface(tf);
            conButton.setTypeface(tf);
            intButton.setTypeface(tf);
            wisButton.setTypeface(tf);
            chaButton.setTypeface(tf);

            strModButton.setTypeface(tf);
            dexModButton.setTypeface(tf);
            conModButton.setTypeface(tf);
            intModButton.setTypeface(tf);
            wisModButton.setTypeface(tf);
            chaModButton.setTypeface(tf);

            strRibbonButton.setTypeface(tf);
            dexRibbonButton.setTypeface(tf);
            conRibbonButton.setTypeface(tf);
            intRibbonButton.setTypeface(tf);
            wisRibbonButton.setTypeface(tf);
            chaRibbonButton.setTypeface(tf);

            // The image views and the three layouts are skipped, since ImageView and
            // RelativeLayout have no setTypeface.
            skillName01View.setTypeface(tf);
            skillName02View.setTypeface(tf);
            skillName03View.setTypeface(tf);
            skillName04View.setTypeface(tf);
            skillName05View.setTypeface(tf);
            skillName06View.setTypeface(tf);
            skillName07View.setTypeface(tf);
            skillName08View.setTypeface(tf);
            skillName09View.setTypeface(tf);
            skillName10View.setTypeface(tf);
            skillName11View.setTypeface(tf);
            skillName12View.setTypeface(tf);
            skillName13View.setTypeface(tf);
            skillName14View.setTypeface(tf);
            skillName15View.setTypeface(tf);
            skillName16View.setTypeface(tf);
            skillName17View.setTypeface(tf);
            skillName18View.setTypeface(tf);
            skillName19View.setTypeface(tf);
            skillName20View.setTypeface(tf);
            skillName21View.setTypeface(tf);
            skillName22View.setTypeface(tf);
            skillName23View.setTypeface(tf);
            skillName24View.setTypeface(tf);

            skillValue01View.setTypeface(tf);
            skillValue02View.setTypeface(tf);
            skillValue03View.setTypeface(tf);
            skillValue04View.setTypeface(tf);
            skillValue05View.setTypeface(tf);
            skillValue06View.setTypeface(tf);
            skillValue07View.setTypeface(tf);
            skillValue08View.setTypeface(tf);
            skillValue09View.setTypeface(tf);
            skillValue10View.setTypeface(tf);
            skillValue11View.setTypeface(tf);
            skillValue12View.setTypeface(tf);
            skillValue13View.setTypeface(tf);
            skillValue14View.setTypeface(tf);
            skillValue15View.setTypeface(tf);
            skillValue16View.setTypeface(tf);
            skillValue17View.setTypeface(tf);
            skillValue18View.setTypeface(tf);
            skillValue19View.setTypeface(tf);
            skillValue20View.setTypeface(tf);
            skillValue21View.setTypeface(tf);
            skillValue22View.setTypeface(tf);
            skillValue23View.setTypeface(tf);
            skillValue24View.setTypeface(tf);

            passiveWisdomView.setTypeface(tf);
            passiveWisdomButton.setTypeface(tf);

            proficiencyView.setTypeface(tf);
            proficiencyButton.setTypeface(tf);

            inspirationView.setTypeface(tf);
            inspirationButton.setTypeface(tf);
        }

        /**This sets the OnClickListener for each element of the Skill section of the character
         * sheet*/
        public void setListenerSkill(View.OnClickListener l) {
            // One listener serves all of these views, so it has to tell them apart, for example by
            // View.getId(). This fragment itself implements View.OnClickListener and can be passed
            // here. Like setFontSkill, this needs createSkill to have run first on the current
            // root view.
            strButton.setOnClickListener(l);
            strRibbonButton.setOnClickListener(l);
            strModButton.setOnClickListener(l);

            dexButton.setOnClickListener(l);
            dexRibbonButton.setOnClickListener(l);
            dexModButton.setOnClickListener(l);

            conButton.setOnClickListener(l);
            conRibbonButton.setOnClickListener(l);
            conModButton.setOnClickListener(l);

            intButton.setOnClickListener(l);
            intRibbonButton.setOnClickListener(l);
            intModButton.setOnClickListener(l);

            wisButton.setOnClickListener(l);
            wisRibbonButton.setOnClickListener(l);
            wisModButton.setOnClickListener(l);

            chaButton.setOnClickListener(l);
            chaRibbonButton.setOnClickListener(l);
            chaModButton.setOnClickListener(l);

            // The name and the value of a skill row are separate views, and both report clicks.
            // Registering a listener also makes these TextViews clickable, which plain TextViews
            // are not by default.
            skillName01View.setOnClickListener(l);
            skillValue01View.setOnClickListener(l);

            skillName02View.setOnClickListener(l);
            skillValue02View.setOnClickListener(l);

            skillName03View.setOnClickListener(l);
            skillValue03View.setOnClickListener(l);

            skillName04View.setOnClickListener(l);
            skillValue04View.setOnClickListener(l);

            skillName05View.setOnClickListener(l);
            skillValue05View.setOnClickListener(l);

            skillName06View.setOnClickListener(l);
            skillValue06View.setOnClickListener(l);

            skillName07View.setOnClickListener(l);
            skillValue07View.setOnClickListener(l);

            skillName08View.setOnClickListener(l);
            skillValue08View.setOnClickListener(l);

            skillName09View.setOnClickListener(l);
            skillValue09View.setOnClickListener(l);

            skillName10View.setOnClickListener(l);
            skillValue10View.setOnClickListener(l);

            skillName11View.setOnClickListener(l);
            skillValue11View.setOnClickListener(l);

            skillName12View.setOnClickListener(l);
            skillValue12View.setOnClickListener(l);

            skillName13View.setOnClickListener(l);
            skillValue13View.setOnClickListener(l);

            skillName14View.setOnClickListener(l);
            skillValue14View.setOnClickListener(l);

            skillName15View.setOnClickListener(l);
            skillValue15View.setOnClickListener(l);

            skillName16View.setOnClickListener(l);
            skillValue16View.setOnClickListener(l);

            skillName17View.setOnClickListener(l);
            skillValue17View.setOnClickListener(l);

            skillName18View.setOnClickListener(l);
            skillValue18View.setOnClickListener(l);

            skillName19View.setOnClickListener(l);
            skillValue19View.setOnClickListener(l);

            skillName20View.setOnClickListener(l);
            skillValue20View.setOnClickListener(l);

            skillName21View.setOnClickListener(l);
            skillValue21View.setOnClickListener(l);

            skillName22View.setOnClickListener(l);
            skillValue22View.setOnClickListener(l);

            skillName23View.setOnClickListener(l);
            skillValue23View.setOnClickListener(l);

            skillName24View.setOnClickListener(l);
            skillValue24View.setOnClickListener(l);

            // Only the text view and the button of these groups get the listener. A tap on the
            // surrounding layout outside them is not delivered.
            passiveWisdomView.setOnClickListener(l);
            passiveWisdomButton.setOnClickListener(l);

            proficiencyView.setOnClickListener(l);
            proficiencyButton.setOnClickListener(l);

            // The order of these calls has no effect. Each view keeps only the last listener set
            // on it, so calling this method again replaces the previous listener on every view
            // listed here.
            inspirationButton.setOnClickListener(l);
            inspirationView.setOnClickListener(l);
        }
    }
}
