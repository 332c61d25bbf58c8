/*
 * Copies the text of one EditText into the current character in Memory each time it changes,
 * choosing the target field by the view's resource id. Most values are stored as typed. Armor
 * class and initiative are parsed as integers and carrying capacity as a double, and any parse
 * failure stores 0. Some ids write to the character itself and others to its current companion.
 * Each watcher serves the single EditText given to its constructor, and only the after-change
 * callback does any work.
 */
package customs;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.obsarex.dndcharactersheet.R;

import datastructure.Memory;

public class CustomTextWatcher implements TextWatcher{

    /**
     * Only this view's id is read, to pick the field; the new value comes from the Editable passed
     * to afterTextChanged.
     */
    private EditText mEditText;

    public CustomTextWatcher(EditText e){mEditText=e;}

    public void beforeTextChanged(CharSequence s, int start, int count, int after){}

    public void onTextChanged(CharSequence s, int start, int before, int count){}

    public void afterTextChanged (Editable s) {
        // Memory is asked for the current character on every change, so edits go to whichever
        // character is current at that moment. Ids not listed here match no case and are ignored.
        switch (mEditText.getId()) {
            case R.id.ageText:
                Memory.getInstance().getCurrCharacter().setAge(s.toString());
                break;
            case R.id.armorClassText:
                // For example, "12" stores 12, while "", "-" or "1.5" throw NumberFormatException
                // and store 0, so clearing the field resets the value.
                try {
                    Memory.getInstance().getCurrCharacter().getCurrCompanion().setArmorClass(Integer.parseInt(s.toString()));
                }
                catch (Exception e){
                    Memory.getInstance().getCurrCharacter().getCurrCompanion().setArmorClass(0);
                }
                break;
            case R.id.backgroundText:
                Memory.getInstance().getCurrCharacter().setBackground(s.toString());
                break;
            case R.id.backstoryText:
                Memory.getInstance().getCurrCharacter().setBackstory(s.toString());
                break;
            case R.id.bondText:
                Memory.getInstance().getCurrCharacter().setBond(s.toString());
                break;
            case R.id.carryingCapacityText:
                try {
                    // Double.parseDouble accepts both "12" and "12.5"; empty or non-numeric text
                    // stores 0.
                    Memory.getInstance().getCurrCharacter().getCurrCompanion().setCarryingCapacity(Double.parseDouble(s.toString()));
                }
                catch (Exception e){
                    Memory.getInstance().getCurrCharacter().getCurrCompanion().setCarryingCapacity(0);
                }
                break;
            case R.id.characterNameText:
                Memory.getInstance().getCurrCharacter().setName(s.toString());
                break;
            case R.id.companionNameText:
                // Companion fields go through getCurrCompanion, so the edit lands on whichever
                // companion is current when the text changes.
                Memory.getInstance().getCurrCharacter().getCurrCompanion().setName(s.toString());
                break;
            case R.id.creatureText:
                Memory.getInstance().getCurrCharacter().getCurrCompanion().setCreature(s.toString());
                break;
            case R.id.eyesText:
                Memory.getInstance().getCurrCharacter().setEyes(s.toString());
                break;
            case R.id.flawsText:
                Memory.getInstance().getCurrCharacter().setFlaws(s.toString());
                break;
            case R.id.hairText:
                Memory.getInstance().getCurrCharacter().setHair(s.toString());
                break;
            case R.id.heightText:
                Memory.getInstance().getCurrCharacter().setHeight(s.toString());
                break;
            case R.id.idealsText:
                Memory.getInstance().getCurrCharacter().setIdeals(s.toString());
                break;
            case R.id.initiativeText:
                try {
                    Memory.getInstance().getCurrCharacter().getCurrCompanion().setInitiative(Integer.parseInt(s.toString()));
                }
                catch (Exception e){
                    Memory.getInstance().getCurrCharacter().getCurrCompanion().setInitiative(0);
                }
                break;
            case R.id.noteText:
                Memory.getInstance().getCurrCharacter().getCurrCompanion().setNote(s.toString());
                break;
            case R.id.raceTextView:
                Memory.getInstance().getCurrCharacter().setRace(s.toString());
                break;
            case R.id.skinText:
                Memory.getInstance().getCurrCharacter().setSkin(s.toString());
                break;
            case R.id.subraceTextView:
                Memory.getInstance().getCurrCharacter().setSubRace(s.toString());
                break;
            case R.id.traitsText:
                Memory.getInstance().getCurrCharacter().setPersonalityTraits(s.toString());
                break;
            case R.id.typeText:
                Memory.getInstance().getCurrCharacter().getCurrCompanion().setType(s.toString());
                break;
            case R.id.weightCompText:
                // weightCompText writes the companion's weight as text, while weightText below
                // writes the character's own weight.
                Memory.getInstance().getCurrCharacter().getCurrCompanion().setWeight(s.toString());
                break;
            case R.id.weightText:
                Memory.getInstance().getCurrCharacter().setWeight(s.toString());
                break;
        }
    }
}
