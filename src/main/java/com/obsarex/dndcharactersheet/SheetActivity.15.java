package com.obsarex.dndcharactersheet;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import datastructure.Memory;
import datastructure.Translation;

public class SheetActivity extends AppCompatActivity {

    /**
     * This fragment's spell-slot dialog keeps no state of its own. It reads and writes the
     * character that Memory holds, so any screen reading that character sees changes as soon as
     * they are made.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {

        /*---------------------------------------ALERT DIALOGS----------------------------------------------------------*/

        /**
         * Displays and populates a dialog with textboxes for the user to
         * edit the current spell slots for each level
         */
        public void showSpellSlotDialog() {
            // Opens the slot editor for spell levels 1 to 9. The fragment must be attached when
            // this runs, because the dialog, the font asset and every check box take their context
            // from the hosting activity. The Translation is read once per opening, so hint labels
            // follow the language that was current when the dialog appeared.
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_spell_slot);
            // A transparent window background leaves only the layout's own background visible
            // around the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //This hack is needed to manually match the width of the alert with the screen width
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            // Copying the window's existing attributes first keeps all its other settings. Only
            // the width and height are replaced below.
            lp.copyFrom(window.getAttributes());
            // The width fills the screen, and the height stays as tall as the content needs.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // The font is loaded from the assets each time the dialog opens. The same object is
            // then used for the title, the nine fields and their floating labels.
            final Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            TextView slotsListView = (TextView) dialog.findViewById(R.id.slotsListView);
            LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.slotsListLayout);
            // The field, label and row references are final because the anonymous watchers and
            // click handlers below capture them.
            final EditText slotLevel1Text = (EditText) dialog.findViewById(R.id.slotLevel1Text);
            final EditText slotLevel2Text = (EditText) dialog.findViewById(R.id.slotLevel2Text);
            final EditText slotLevel3Text = (EditText) dialog.findViewById(R.id.slotLevel3Text);
            final EditText slotLevel4Text = (EditText) dialog.findViewById(R.id.slotLevel4Text);
            final EditText slotLevel5Text = (EditText) dialog.findViewById(R.id.slotLevel5Text);
            final EditText slotLevel6Text = (EditText) dialog.findViewById(R.id.slotLevel6Text);
            final EditText slotLevel7Text = (EditText) dialog.findViewById(R.id.slotLevel7Text);
            final EditText slotLevel8Text = (EditText) dialog.findViewById(R.id.slotLevel8Text);
            final EditText slotLevel9Text = (EditText) dialog.findViewById(R.id.slotLevel9Text);
            final TextInputLayout slotLevel1Layout = (TextInputLayout) dialog.findViewById(R.id.slotLevel1Layout);
            final TextInputLayout slotLevel2Layout = (TextInputLayout) dialog.findViewById(R.id.slotLevel2Layout);
            final TextInputLayout slotLevel3Layout = (TextInputLayout) dialog.findViewById(R.id.slotLevel3Layout);
            final TextInputLayout slotLevel4Layout = (TextInputLayout) dialog.findViewById(R.id.slotLevel4Layout);
            final TextInputLayout slotLevel5Layout = (TextInputLayout) dialog.findViewById(R.id.slotLevel5Layout);
            final TextInputLayout slotLevel6Layout = (TextInputLayout) dialog.findViewById(R.id.slotLevel6Layout);
            final TextInputLayout slotLevel7Layout = (TextInputLayout) dialog.findViewById(R.id.slotLevel7Layout);
            final TextInputLayout slotLevel8Layout = (TextInputLayout) dialog.findViewById(R.id.slotLevel8Layout);
            final TextInputLayout slotLevel9Layout = (TextInputLayout) dialog.findViewById(R.id.slotLevel9Layout);
            final LinearLayout slotLevel1Boxes = (LinearLayout) dialog.findViewById(R.id.slotLevel1Boxes);
            final LinearLayout slotLevel2Boxes = (LinearLayout) dialog.findViewById(R.id.slotLevel2Boxes);
            final LinearLayout slotLevel3Boxes = (LinearLayout) dialog.findViewById(R.id.slotLevel3Boxes);
            final LinearLayout slotLevel4Boxes = (LinearLayout) dialog.findViewById(R.id.slotLevel4Boxes);
            final LinearLayout slotLevel5Boxes = (LinearLayout) dialog.findViewById(R.id.slotLevel5Boxes);
            final LinearLayout slotLevel6Boxes = (LinearLayout) dialog.findViewById(R.id.slotLevel6Boxes);
            final LinearLayout slotLevel7Boxes = (LinearLayout) dialog.findViewById(R.id.slotLevel7Boxes);
            final LinearLayout slotLevel8Boxes = (LinearLayout) dialog.findViewById(R.id.slotLevel8Boxes);
            final LinearLayout slotLevel9Boxes = (LinearLayout) dialog.findViewById(R.id.slotLevel9Boxes);
            // Both the EditText and its TextInputLayout get the font. The typed number and the
            // floating hint are drawn by different views.
            slotsListView.setTypeface(font);
            slotLevel1Text.setTypeface(font);
            slotLevel2Text.setTypeface(font);
            slotLevel3Text.setTypeface(font);
            slotLevel4Text.setTypeface(font);
            slotLevel5Text.setTypeface(font);
            slotLevel6Text.setTypeface(font);
            slotLevel7Text.setTypeface(font);
            slotLevel8Text.setTypeface(font);
            slotLevel9Text.setTypeface(font);
            slotLevel1Layout.setTypeface(font);
            slotLevel2Layout.setTypeface(font);
            slotLevel3Layout.setTypeface(font);
            slotLevel4Layout.setTypeface(font);
            slotLevel5Layout.setTypeface(font);
            slotLevel6Layout.setTypeface(font);
            slotLevel7Layout.setTypeface(font);
            slotLevel8Layout.setTypeface(font);
            slotLevel9Layout.setTypeface(font);
            // The empty-string concatenation turns each stored int into its decimal text. A total
            // of 0 appears as "0", not as an empty field.
            slotLevel1Text.setText(Memory.getInstance().getCurrCharacter().getSpellSlotLevel1Total() + "");
            slotLevel2Text.setText(Memory.getInstance().getCurrCharacter().getSpellSlotLevel2Total() + "");
            slotLevel3Text.setText(Memory.getInstance().getCurrCharacter().getSpellSlotLevel3Total() + "");
            slotLevel4Text.setText(Memory.getInstance().getCurrCharacter().getSpellSlotLevel4Total() + "");
            slotLevel5Text.setText(Memory.getInstance().getCurrCharacter().getSpellSlotLevel5Total() + "");
            slotLevel6Text.setText(Memory.getInstance().getCurrCharacter().getSpellSlotLevel6Total() + "");
            slotLevel7Text.setText(Memory.getInstance().getCurrCharacter().getSpellSlotLevel7Total() + "");
            slotLevel8Text.setText(Memory.getInstance().getCurrCharacter().getSpellSlotLevel8Total() + "");
            slotLevel9Text.setText(Memory.getInstance().getCurrCharacter().getSpellSlotLevel9Total() + "");

            // The labels come from the Translation object, while the numbers above come from the
            // character. The two are independent.
            slotLevel1Layout.setHint(currT.getSLOT_LEVEL_1());
            slotLevel2Layout.setHint(currT.getSLOT_LEVEL_2());
            slotLevel3Layout.setHint(currT.getSLOT_LEVEL_3());
            slotLevel4Layout.setHint(currT.getSLOT_LEVEL_4());
            slotLevel5Layout.setHint(currT.getSLOT_LEVEL_5());
            slotLevel6Layout.setHint(currT.getSLOT_LEVEL_6());
            slotLevel7Layout.setHint(currT.getSLOT_LEVEL_7());
            slotLevel8Layout.setHint(currT.getSLOT_LEVEL_8());
            slotLevel9Layout.setHint(currT.getSLOT_LEVEL_9());
            // The nine blocks that follow differ only in the level number. A change to one must be
            // made to all nine and to the matching watchers further down, or the levels will start
            // behaving differently.
            try {
                // Clearing first means the row holds only the boxes created here, whatever the
                // layout file placed in the container.
                slotLevel1Boxes.removeAllViews();
                // The loop bound is re-read from the character on every pass. A total of 0 or
                // below draws nothing.
                for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel1Total(); i++) {
                    // At most nine boxes are drawn for a level. A larger total is still stored and
                    // still shown in the text field, but only the first nine slots get a box. For
                    // example, a total of 12 draws 9 boxes.
                    if (i < 9) {
                        // The box is final so its own click handler can read the checked state it
                        // has just switched to.
                        final CheckBox cB = new CheckBox(getContext());
                        //This hack is to tint the checkbox for API >= 21
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                            cB.setButtonTintList(colorStateList);
                        }
                        // The first "current" boxes start checked and the rest start unchecked.
                        // With a total of 4 and a current of 2, boxes 0 and 1 are checked and
                        // boxes 2 and 3 are not.
                        if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel1Current()) {
                            cB.setChecked(true);
                        }
                        // The handler looks up the character through Memory on every tap, not when
                        // the box is built. A tap always changes whichever character Memory holds
                        // at that moment.
                        cB.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The used count moves by one in the direction of the box's new
                                // state, whichever box was tapped. The row works as a tally, not
                                // as a flag per slot. Ticking the last of four boxes with a
                                // current of 2 sets current to 3, and the next rebuild shows the
                                // first three boxes checked.
                                if (cB.isChecked()) {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel1Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel1Current() + 1);
                                } else {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel1Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel1Current() - 1);
                                }
                            }
                        });
                        slotLevel1Boxes.addView(cB);
                    }
                }
            } catch (Exception e) {
                // Any exception while building this row sets the level's stored total to 0 and
                // leaves the row empty. A failed build therefore changes the character's data, not
                // only the display.
                Memory.getInstance().getCurrCharacter().setSpellSlotLevel1Total(0);
                slotLevel1Boxes.removeAllViews();
            }
            // Level 2 repeats the level 1 block. It uses the same nine-box cap, the same checked
            // prefix from the current count, and the same reset of the total to 0 on failure.
            try {
                slotLevel2Boxes.removeAllViews();
                for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel2Total(); i++) {
                    if (i < 9) {
                        final CheckBox cB = new CheckBox(getContext());
                        //This hack is to tint the checkbox for API >= 21
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                            cB.setButtonTintList(colorStateList);
                        }
                        if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel2Current()) {
                            cB.setChecked(true);
                        }
                        cB.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cB.isChecked()) {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel2Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel2Current() + 1);
                                } else {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel2Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel2Current() - 1);
                                }
                            }
                        });
                        slotLevel2Boxes.addView(cB);
                    }
                }
            } catch (Exception e) {
                Memory.getInstance().getCurrCharacter().setSpellSlotLevel2Total(0);
                slotLevel2Boxes.removeAllViews();
            }
            // Level 3 repeats the level 1 block: nine boxes at most, the first "current" boxes
            // checked, and total 0 with an empty row on failure.
            try {
                slotLevel3Boxes.removeAllViews();
                for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel3Total(); i++) {
                    if (i < 9) {
                        final CheckBox cB = new CheckBox(getContext());
                        //This hack is to tint the checkbox for API >= 21
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                            cB.setButtonTintList(colorStateList);
                        }
                        if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel3Current()) {
                            cB.setChecked(true);
                        }
                        cB.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cB.isChecked()) {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel3Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel3Current() + 1);
                                } else {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel3Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel3Current() - 1);
                                }
                            }
                        });
                        slotLevel3Boxes.addView(cB);
                    }
                }
            } catch (Exception e) {
                Memory.getInstance().getCurrCharacter().setSpellSlotLevel3Total(0);
                slotLevel3Boxes.removeAllViews();
            }
            // Level 4 repeats the level 1 block: nine boxes at most, the first "current" boxes
            // checked, and total 0 with an empty row on failure.
            try {
                slotLevel4Boxes.removeAllViews();
                for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel4Total(); i++) {
                    if (i < 9) {
                        final CheckBox cB = new CheckBox(getContext());
                        //This hack is to tint the checkbox for API >= 21
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                            cB.setButtonTintList(colorStateList);
                        }
                        if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel4Current()) {
                            cB.setChecked(true);
                        }
                        cB.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cB.isChecked()) {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel4Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel4Current() + 1);
                                } else {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel4Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel4Current() - 1);
                                }
                            }
                        });
                        slotLevel4Boxes.addView(cB);
                    }
                }
            } catch (Exception e) {
                Memory.getInstance().getCurrCharacter().setSpellSlotLevel4Total(0);
                slotLevel4Boxes.removeAllViews();
            }
            // Level 5 repeats the level 1 block: nine boxes at most, the first "current" boxes
            // checked, and total 0 with an empty row on failure.
            try {
                slotLevel5Boxes.removeAllViews();
                for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel5Total(); i++) {
                    if (i < 9) {
                        final CheckBox cB = new CheckBox(getContext());
                        //This hack is to tint the checkbox for API >= 21
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                            cB.setButtonTintList(colorStateList);
                        }
                        if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel5Current()) {
                            cB.setChecked(true);
                        }
                        cB.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cB.isChecked()) {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel5Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel5Current() + 1);
                                } else {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel5Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel5Current() - 1);
                                }
                            }
                        });
                        slotLevel5Boxes.addView(cB);
                    }
                }
            } catch (Exception e) {
                Memory.getInstance().getCurrCharacter().setSpellSlotLevel5Total(0);
                slotLevel5Boxes.removeAllViews();
            }
            // Level 6 repeats the level 1 block: nine boxes at most, the first "current" boxes
            // checked, and total 0 with an empty row on failure.
            try {
                slotLevel6Boxes.removeAllViews();
                for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel6Total(); i++) {
                    if (i < 9) {
                        final CheckBox cB = new CheckBox(getContext());
                        //This hack is to tint the checkbox for API >= 21
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                            cB.setButtonTintList(colorStateList);
                        }
                        if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel6Current()) {
                            cB.setChecked(true);
                        }
                        cB.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cB.isChecked()) {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel6Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel6Current() + 1);
                                } else {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel6Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel6Current() - 1);
                                }
                            }
                        });
                        slotLevel6Boxes.addView(cB);
                    }
                }
            } catch (Exception e) {
                Memory.getInstance().getCurrCharacter().setSpellSlotLevel6Total(0);
                slotLevel6Boxes.removeAllViews();
            }
            // Level 7 repeats the level 1 block: nine boxes at most, the first "current" boxes
            // checked, and total 0 with an empty row on failure.
            try {
                slotLevel7Boxes.removeAllViews();
                for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel7Total(); i++) {
                    if (i < 9) {
                        final CheckBox cB = new CheckBox(getContext());
                        //This hack is to tint the checkbox for API >= 21
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                            cB.setButtonTintList(colorStateList);
                        }
                        if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel7Current()) {
                            cB.setChecked(true);
                        }
                        cB.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cB.isChecked()) {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel7Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel7Current() + 1);
                                } else {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel7Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel7Current() - 1);
                                }
                            }
                        });
                        slotLevel7Boxes.addView(cB);
                    }
                }
            } catch (Exception e) {
                Memory.getInstance().getCurrCharacter().setSpellSlotLevel7Total(0);
                slotLevel7Boxes.removeAllViews();
            }
            // Level 8 repeats the level 1 block: nine boxes at most, the first "current" boxes
            // checked, and total 0 with an empty row on failure.
            try {
                slotLevel8Boxes.removeAllViews();
                for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel8Total(); i++) {
                    if (i < 9) {
                        final CheckBox cB = new CheckBox(getContext());
                        //This hack is to tint the checkbox for API >= 21
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                            cB.setButtonTintList(colorStateList);
                        }
                        if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel8Current()) {
                            cB.setChecked(true);
                        }
                        cB.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cB.isChecked()) {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel8Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel8Current() + 1);
                                } else {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel8Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel8Current() - 1);
                                }
                            }
                        });
                        slotLevel8Boxes.addView(cB);
                    }
                }
            } catch (Exception e) {
                Memory.getInstance().getCurrCharacter().setSpellSlotLevel8Total(0);
                slotLevel8Boxes.removeAllViews();
            }
            // Level 9 repeats the level 1 block: nine boxes at most, the first "current" boxes
            // checked, and total 0 with an empty row on failure.
            try {
                slotLevel9Boxes.removeAllViews();
                for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel9Total(); i++) {
                    if (i < 9) {
                        final CheckBox cB = new CheckBox(getContext());
                        //This hack is to tint the checkbox for API >= 21
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                            cB.setButtonTintList(colorStateList);
                        }
                        if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel9Current()) {
                            cB.setChecked(true);
                        }
                        cB.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cB.isChecked()) {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel9Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel9Current() + 1);
                                } else {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel9Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel9Current() - 1);
                                }
                            }
                        });
                        slotLevel9Boxes.addView(cB);
                    }
                }
            } catch (Exception e) {
                Memory.getInstance().getCurrCharacter().setSpellSlotLevel9Total(0);
                slotLevel9Boxes.removeAllViews();
            }
            // The watchers are attached only after the fields were filled above, so that first
            // setText does not fire afterTextChanged. Registering them earlier would parse each
            // field and rebuild each row while the dialog is still being set up.
            slotLevel1Text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Integer.parseInt throws on an empty field, on text that is not a whole
                        // number, and on values outside the int range. In those cases the catch
                        // below stores a total of 0 and empties the row, so clearing the field
                        // saves 0, not the previous total. A negative number parses, is stored as
                        // typed, and draws no boxes.
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel1Total(Integer.parseInt(s.toString()));
                        // Every edit rebuilds the row from nothing. Without clearing first, the
                        // boxes from the previous value would stay and the row would grow with
                        // every keystroke.
                        slotLevel1Boxes.removeAllViews();
                        // The current count is left untouched when the total changes. If current
                        // is above the new total, every drawn box is checked. Lowering the total
                        // from 5 to 2 with a current of 4 shows two checked boxes while current
                        // stays 4.
                        for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel1Total(); i++) {
                            if (i < 9) {
                                final CheckBox cB = new CheckBox(getContext());
                                //This hack is to tint the checkbox for API >= 21
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                                    cB.setButtonTintList(colorStateList);
                                }
                                // This uses the same checked-prefix rule as the initial build, so
                                // a rebuild after an edit shows the same state the dialog opened
                                // with.
                                if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel1Current()) {
                                    cB.setChecked(true);
                                }
                                cB.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (cB.isChecked()) {
                                            // The click handling matches the initial build. Boxes
                                            // created by a rebuild adjust the same counter.
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel1Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel1Current() + 1);
                                        } else {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel1Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel1Current() - 1);
                                        }
                                    }
                                });
                                slotLevel1Boxes.addView(cB);
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure replaces whatever total was stored before with 0. The
                        // row stays empty until a valid number is typed.
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel1Total(0);
                        slotLevel1Boxes.removeAllViews();
                    }
                }
            });
            // Same as the level 1 watcher. Each edit stores the parsed total, or 0 if it fails to
            // parse, and redraws the level 2 row without touching the current count.
            slotLevel2Text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel2Total(Integer.parseInt(s.toString()));
                        slotLevel2Boxes.removeAllViews();
                        for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel2Total(); i++) {
                            if (i < 9) {
                                final CheckBox cB = new CheckBox(getContext());
                                //This hack is to tint the checkbox for API >= 21
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                                    cB.setButtonTintList(colorStateList);
                                }
                                if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel2Current()) {
                                    cB.setChecked(true);
                                }
                                cB.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (cB.isChecked()) {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel2Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel2Current() + 1);
                                        } else {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel2Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel2Current() - 1);
                                        }
                                    }
                                });
                                slotLevel2Boxes.addView(cB);
                            }
                        }
                    } catch (Exception e) {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel2Total(0);
                        slotLevel2Boxes.removeAllViews();
                    }
                }
            });
            // Same as the level 1 watcher. Each edit stores the parsed total, or 0 if it fails to
            // parse, and redraws the level 3 row without touching the current count.
            slotLevel3Text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel3Total(Integer.parseInt(s.toString()));
                        slotLevel3Boxes.removeAllViews();
                        for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel3Total(); i++) {
                            if (i < 9) {
                                final CheckBox cB = new CheckBox(getContext());
                                //This hack is to tint the checkbox for API >= 21
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                                    cB.setButtonTintList(colorStateList);
                                }
                                if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel3Current()) {
                                    cB.setChecked(true);
                                }
                                cB.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (cB.isChecked()) {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel3Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel3Current() + 1);
                                        } else {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel3Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel3Current() - 1);
                                        }
                                    }
                                });
                                slotLevel3Boxes.addView(cB);
                            }
                        }
                    } catch (Exception e) {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel3Total(0);
                        slotLevel3Boxes.removeAllViews();
                    }
                }
            });
            // Same as the level 1 watcher. Each edit stores the parsed total, or 0 if it fails to
            // parse, and redraws the level 4 row without touching the current count.
            slotLevel4Text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel4Total(Integer.parseInt(s.toString()));
                        slotLevel4Boxes.removeAllViews();
                        for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel4Total(); i++) {
                            if (i < 9) {
                                final CheckBox cB = new CheckBox(getContext());
                                //This hack is to tint the checkbox for API >= 21
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                                    cB.setButtonTintList(colorStateList);
                                }
                                if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel4Current()) {
                                    cB.setChecked(true);
                                }
                                cB.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (cB.isChecked()) {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel4Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel4Current() + 1);
                                        } else {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel4Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel4Current() - 1);
                                        }
                                    }
                                });
                                slotLevel4Boxes.addView(cB);
                            }
                        }
                    } catch (Exception e) {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel4Total(0);
                        slotLevel4Boxes.removeAllViews();
                    }
                }
            });
            // Same as the level 1 watcher. Each edit stores the parsed total, or 0 if it fails to
            // parse, and redraws the level 5 row without touching the current count.
            slotLevel5Text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel5Total(Integer.parseInt(s.toString()));
                        slotLevel5Boxes.removeAllViews();
                        for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel5Total(); i++) {
                            if (i < 9) {
                                final CheckBox cB = new CheckBox(getContext());
                                //This hack is to tint the checkbox for API >= 21
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                                    cB.setButtonTintList(colorStateList);
                                }
                                if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel5Current()) {
                                    cB.setChecked(true);
                                }
                                cB.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (cB.isChecked()) {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel5Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel5Current() + 1);
                                        } else {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel5Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel5Current() - 1);
                                        }
                                    }
                                });
                                slotLevel5Boxes.addView(cB);
                            }
                        }
                    } catch (Exception e) {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel5Total(0);
                        slotLevel5Boxes.removeAllViews();
                    }
                }
            });
            // Same as the level 1 watcher. Each edit stores the parsed total, or 0 if it fails to
            // parse, and redraws the level 6 row without touching the current count.
            slotLevel6Text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel6Total(Integer.parseInt(s.toString()));
                        slotLevel6Boxes.removeAllViews();
                        for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel6Total(); i++) {
                            if (i < 9) {
                                final CheckBox cB = new CheckBox(getContext());
                                //This hack is to tint the checkbox for API >= 21
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                                    cB.setButtonTintList(colorStateList);
                                }
                                if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel6Current()) {
                                    cB.setChecked(true);
                                }
                                cB.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (cB.isChecked()) {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel6Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel6Current() + 1);
                                        } else {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel6Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel6Current() - 1);
                                        }
                                    }
                                });
                                slotLevel6Boxes.addView(cB);
                            }
                        }
                    } catch (Exception e) {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel6Total(0);
                        slotLevel6Boxes.removeAllViews();
                    }
                }
            });
            // Same as the level 1 watcher. Each edit stores the parsed total, or 0 if it fails to
            // parse, and redraws the level 7 row without touching the current count.
            slotLevel7Text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel7Total(Integer.parseInt(s.toString()));
                        slotLevel7Boxes.removeAllViews();
                        for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel7Total(); i++) {
                            if (i < 9) {
                                final CheckBox cB = new CheckBox(getContext());
                                //This hack is to tint the checkbox for API >= 21
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                                    cB.setButtonTintList(colorStateList);
                                }
                                if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel7Current()) {
                                    cB.setChecked(true);
                                }
                                cB.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (cB.isChecked()) {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel7Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel7Current() + 1);
                                        } else {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel7Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel7Current() - 1);
                                        }
                                    }
                                });
                                slotLevel7Boxes.addView(cB);
                            }
                        }
                    } catch (Exception e) {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel7Total(0);
                        slotLevel7Boxes.removeAllViews();
                    }
                }
            });
            // Same as the level 1 watcher. Each edit stores the parsed total, or 0 if it fails to
            // parse, and redraws the level 8 row without touching the current count.
            slotLevel8Text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel8Total(Integer.parseInt(s.toString()));
                        slotLevel8Boxes.removeAllViews();
                        for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel8Total(); i++) {
                            if (i < 9) {
                                final CheckBox cB = new CheckBox(getContext());
                                //This hack is to tint the checkbox for API >= 21
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                                    cB.setButtonTintList(colorStateList);
                                }
                                if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel8Current()) {
                                    cB.setChecked(true);
                                }
                                cB.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (cB.isChecked()) {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel8Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel8Current() + 1);
                                        } else {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel8Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel8Current() - 1);
                                        }
                                    }
                                });
                                slotLevel8Boxes.addView(cB);
                            }
                        }
                    } catch (Exception e) {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel8Total(0);
                        slotLevel8Boxes.removeAllViews();
                    }
                }
            });
            // Same as the level 1 watcher. Each edit stores the parsed total, or 0 if it fails to
            // parse, and redraws the level 9 row without touching the current count.
            slotLevel9Text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel9Total(Integer.parseInt(s.toString()));
                        slotLevel9Boxes.removeAllViews();
                        for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel9Total(); i++) {
                            if (i < 9) {
                                final CheckBox cB = new CheckBox(getContext());
                                //This hack is to tint the checkbox for API >= 21
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                                    cB.setButtonTintList(colorStateList);
                                }
                                if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel9Current()) {
                                    cB.setChecked(true);
                                }
                                cB.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (cB.isChecked()) {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel9Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel9Current() + 1);
                                        } else {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel9Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel9Current() - 1);
                                        }
                                    }
                                });
                                slotLevel9Boxes.addView(cB);
                            }
                        }
                    } catch (Exception e) {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel9Total(0);
                        slotLevel9Boxes.removeAllViews();
                    }
                }
            });
            // The dialog is shown only after every row and listener is in place. This method
            // registers no dismiss or cancel handling. Every keystroke and tap has already been
            // written to the character in Memory, so closing the dialog keeps all edits.
            dialog.show();

        }

    }
}
