package com.obsarex.dndcharactersheet;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import customs.CustomImageButton;
import customs.CustomTextView;
import datastructure.Level;
import datastructure.Memory;
import datastructure.Translation;
import datastructure.Utility;

public class SheetActivity extends AppCompatActivity
{
	/**
	 * Fragment for the sheet page. It routes taps on the sheet's views to the matching edit dialog
	 * and owns the level list shown inside a dialog.
	 */
	public static class PlaceholderFragment extends Fragment implements View.OnClickListener
	{
		/**
		 * Its text is rewritten by loadListClasses to the translated level label plus the level
		 * count, so it must be assigned before that method runs.
		 */
		Button levelButton;

		/**
		 * Rebuilds every row of the level list inside the given dialog from the current
		 * character's levels. It is safe to call again on the same dialog, and the remove buttons
		 * do so after each removal.
		 */
		public void loadListClasses(final Dialog dialog)
		{
			Translation currT = Memory.getInstance().getCurrTranslationObject();

			final ScrollView levelsScroll = (ScrollView) dialog.findViewById(R.id.levelsScroll);
			LinearLayout levListLayout = (LinearLayout) dialog.findViewById(R.id.levelsListLayout);
			// Clearing first keeps a rebuild from appending a second copy of every row.
			levListLayout.removeAllViews();

			// Zero-based index of the row being built. After the loop it equals the number of
			// levels, which the level button shows. With no levels the loop never runs, the button
			// shows 0, and the scroll view keeps whatever layout params it had before.
			int lastCount = 0;
			for (Level auxLevel : Memory.getInstance().getCurrCharacter().getLevels())
			{
				LinearLayout levContainer = new LinearLayout(dialog.getContext());
				levContainer.setVerticalGravity(Gravity.CENTER_VERTICAL);
				LinearLayout.LayoutParams lp100Cont = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// setMargins takes raw pixels, so these 8s are not density-scaled, unlike the
				// dpToPixels sizes below.
				lp100Cont.setMargins(0, 8, 0, 8);
				levContainer.setLayoutParams(lp100Cont);
				levContainer.setOrientation(LinearLayout.HORIZONTAL);

				CustomTextView levNumber = new CustomTextView(dialog.getContext());
				// Row widths split by weight 10 / 60 / 30 for number, name and remove button. The
				// 25dp dice icon takes fixed width outside that split.
				LinearLayout.LayoutParams lp10 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp10.weight = 10.0F;
				levNumber.setLayoutParams(lp10);
				// Levels are numbered from 1 for display, so index 0 shows "1".
				levNumber.setText("" + (lastCount + 1));

				ImageView hitDiceView = new ImageView(dialog.getContext());
				LinearLayout.LayoutParams ivLp = new LinearLayout.LayoutParams(Utility.dpToPixels(getContext(), 25),
						Utility.dpToPixels(getContext(), 25));
				hitDiceView.setLayoutParams(ivLp);
				hitDiceView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// Only die sizes 4, 6, 8, 10 and 12 have an icon. Any other value leaves the image
				// empty but still takes its 25dp slot.
				switch (auxLevel.getLiveDice())
				{
					case 4:
						hitDiceView.setImageDrawable(getResources().getDrawable(R.drawable.darkgray_dice_four));
						break;
					case 6:
						hitDiceView.setImageDrawable(getResources().getDrawable(R.drawable.darkgray_dice_six));
						break;
					case 8:
						hitDiceView.setImageDrawable(getResources().getDrawable(R.drawable.darkgray_dice_eight));
						break;
					case 10:
						hitDiceView.setImageDrawable(getResources().getDrawable(R.drawable.darkgray_dice_ten));
						break;
					case 12:
						hitDiceView.setImageDrawable(getResources().getDrawable(R.drawable.darkgray_dice_twelve));
						break;
					default:
						break;
				}

				CustomTextView levNameView = new CustomTextView(dialog.getContext());
				LinearLayout.LayoutParams lp60 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp60.weight = 60.0F;
				levNameView.setLayoutParams(lp60);
				levNameView.setText(" " + auxLevel.getClassName());

				CustomTextView separatorView = new CustomTextView(dialog.getContext());
				// Height is 2 raw pixels, not dp.
				LinearLayout.LayoutParams lp100 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
				lp100.weight = 1.0F;
				separatorView.setLayoutParams(lp100);
				separatorView.setText("");
				separatorView.setBackgroundColor(getResources().getColor(R.color.colorVeryLigthGray));

				CustomImageButton levRemoveButton = new CustomImageButton(dialog.getContext());
				LinearLayout.LayoutParams lp30 = new LinearLayout.LayoutParams(0, Utility.dpToPixels(getContext(), 48));
				lp30.weight = 30.0F;
				levRemoveButton.setLayoutParams(lp30);
				int paddingV = Utility.dpToPixels(getContext(), 8);
				levRemoveButton.setPadding(paddingV, paddingV, paddingV, paddingV);
				levRemoveButton.setImageResource(R.drawable.red_delete_circle);
				levRemoveButton.setBackgroundColor(0);
				levRemoveButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
				levRemoveButton.setCode(auxLevel.getClassName());
				// Every row's button removes the last level, whichever row it sits in. That is why
				// only the last row's button is left visible below. Removing then rebuilds the
				// list so numbering, the visible button and the count stay in step.
				levRemoveButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Memory.getInstance().getCurrCharacter().getLevels()
								.remove(Memory.getInstance().getCurrCharacter().getLevels().size() - 1);
						PlaceholderFragment.this.loadListClasses(dialog);
					}
				});

				levContainer.addView(levNumber);
				levContainer.addView(hitDiceView);
				levContainer.addView(levNameView);
				// Only the last level can be removed
				if (lastCount != Memory.getInstance().getCurrCharacter().getLevels().size() - 1)
				{
					// INVISIBLE rather than GONE keeps the empty slot, so names stay aligned with
					// the last row.
					levRemoveButton.setVisibility(View.INVISIBLE);
				}
				levContainer.addView(levRemoveButton);
				levListLayout.addView(levContainer);
				levListLayout.addView(separatorView);

				// Cap the list height once there are more than three levels
				if (Memory.getInstance().getCurrCharacter().getLevels().size() > 3)
				{
					LinearLayout.LayoutParams lSLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							Utility.dpToPixels(getContext(), 170));
					lSLP.setMargins(Utility.dpToPixels(getContext(), 12), 0, Utility.dpToPixels(getContext(), 12), 0);
					levelsScroll.setLayoutParams(lSLP);
				}
				else
				{
					LinearLayout.LayoutParams lSLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					lSLP.setMargins(Utility.dpToPixels(getContext(), 12), 0, Utility.dpToPixels(getContext(), 12), 0);
					levelsScroll.setLayoutParams(lSLP);
				}
				lastCount++;
			}

			levelButton.setText(new StringBuilder().append(currT.getLEVEL()).append(" ").append(lastCount).toString());
			// Posted so the scroll runs after the new rows are laid out. Scrolling right away
			// would use the old content height and might not reach the newest level.
			levelsScroll.post(new Runnable()
			{
				@Override
				public void run()
				{
					levelsScroll.fullScroll(View.FOCUS_DOWN);
				}
			});
		}

		/**
		 * Several views per entry open the same dialog. Ids not listed here do nothing. A switch
		 * on R.id values needs them to be compile-time constants, as they are in an application
		 * module.
		 */
		public void onClick(View v)
		{
			switch (v.getId())
			{
				//----------------------------------------------------------------------------------
				// Basic Attributes
				//----------------------------------------------------------------------------------
				case R.id.hitPointsBar:
				case R.id.hitPointsView:
					showHitPointsDialog();
					break;
				case R.id.speedLayout:
				case R.id.speedView:
					showSpeedsDialog();
					break;
				//----------------------------------------------------------------------------------
				// Ability Scores
				//----------------------------------------------------------------------------------
				case R.id.strButton:
				case R.id.strModButton:
				case R.id.strRibbonButton:
					showSkillDialog(0);
					break;
				case R.id.dexButton:
				case R.id.dexModButton:
				case R.id.dexRibbonButton:
					showSkillDialog(1);
					break;
				case R.id.conButton:
				case R.id.conModButton:
				case R.id.conRibbonButton:
					showSkillDialog(2);
					break;
				case R.id.intButton:
				case R.id.intModButton:
				case R.id.intRibbonButton:
					showSkillDialog(3);
					break;
				case R.id.wisButton:
				case R.id.wisModButton:
				case R.id.wisRibbonButton:
					showSkillDialog(4);
					break;
				case R.id.chaButton:
				case R.id.chaModButton:
				case R.id.chaRibbonButton:
					showSkillDialog(5);
					break;
				//----------------------------------------------------------------------------------
				// Saves & Skills
				//----------------------------------------------------------------------------------
				case R.id.skillValue01View:
				case R.id.skillName01View:
					showAbilityDialog(0);
					break;
				case R.id.skillValue02View:
				case R.id.skillName02View:
					showAbilityDialog(1);
					break;
				case R.id.skillValue03View:
				case R.id.skillName03View:
					showAbilityDialog(2);
					break;
				case R.id.skillValue04View:
				case R.id.skillName04View:
					showAbilityDialog(3);
					break;
				case R.id.skillValue05View:
				case R.id.skillName05View:
					showAbilityDialog(4);
					break;
				case R.id.skillValue06View:
				case R.id.skillName06View:
					showAbilityDialog(5);
					break;
				case R.id.skillValue07View:
				case R.id.skillName07View:
					showAbilityDialog(6);
					break;
				case R.id.skillValue08View:
				case R.id.skillName08View:
					showAbilityDialog(7);
					break;
				case R.id.skillValue09View:
				case R.id.skillName09View:
					showAbilityDialog(8);
					break;
				case R.id.skillValue10View:
				case R.id.skillName10View:
					showAbilityDialog(9);
					break;
				case R.id.skillValue11View:
				case R.id.skillName11View:
					showAbilityDialog(10);
					break;
				case R.id.skillValue12View:
				case R.id.skillName12View:
					showAbilityDialog(11);
					break;
				case R.id.skillValue13View:
				case R.id.skillName13View:
					showAbilityDialog(12);
					break;
				case R.id.skillValue14View:
				case R.id.skillName14View:
					showAbilityDialog(13);
					break;
				case R.id.skillValue15View:
				case R.id.skillName15View:
					showAbilityDialog(14);
					break;
				case R.id.skillValue16View:
				case R.id.skillName16View:
					showAbilityDialog(15);
					break;
				case R.id.skillValue17View:
				case R.id.skillName17View:
					showAbilityDialog(16);
					break;
				case R.id.skillValue18View:
				case R.id.skillName18View:
					showAbilityDialog(17);
					break;
				case R.id.skillValue19View:
				case R.id.skillName19View:
					showAbilityDialog(18);
					break;
				case R.id.skillValue20View:
				case R.id.skillName20View:
					showAbilityDialog(19);
					break;
				case R.id.skillValue21View:
				case R.id.skillName21View:
					showAbilityDialog(20);
					break;
				case R.id.skillValue22View:
				case R.id.skillName22View:
					showAbilityDialog(21);
					break;
				case R.id.skillValue23View:
				case R.id.skillName23View:
					showAbilityDialog(22);
					break;
				case R.id.skillValue24View:
				case R.id.skillName24View:
					showAbilityDialog(23);
					break;
				//----------------------------------------------------------------------------------
				// Others
				//----------------------------------------------------------------------------------
				case R.id.passiveWisdomButton:
				case R.id.passiveWisdomView:
					showOtherDialog(0);
					break;
				case R.id.proficiencyButton:
				case R.id.proficiencyView:
					showOtherDialog(1);
					break;
				case R.id.inspirationButton:
				case R.id.inspirationView:
					showOtherDialog(2);
					break;
				case R.id.armorClassButton:
				case R.id.armorClassView:
					showOtherDialog(3);
					break;
				case R.id.initiativeButton:
				case R.id.initiativeView:
					showOtherDialog(4);
					break;

				case R.id.spellBonusButton:
				case R.id.spellBonusView:
					showSpellBonusDialog();
					break;
				case R.id.saveDcButton:
				case R.id.saveDcView:
					showSaveDcDialog();
					break;

				case R.id.coinsImageButton:
					showCoinsDialog();
					break;
				case R.id.weightImageButton:
					showWeightsDialog();
					break;
				case R.id.restImageButton:
					showRestDialog();
					break;
				case R.id.deadImageButton:
					showDeathSavesDialog();
					break;
				case R.id.spellSlotImageButton:
					showSpellSlotDialog();
					break;
			}
		}

		/**
		 * Shows an editor for the four speeds. Every keystroke writes straight to the current
		 * character, so closing the dialog keeps all edits and there is no cancel.
		 */
		public void showSpeedsDialog()
		{
			Translation currT = Memory.getInstance().getCurrTranslationObject();

			final Dialog dialog = new Dialog(getActivity());

			dialog.setContentView(R.layout.alert_speeds);
			// A transparent window background leaves only the layout's own background visible.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

			// Copies the existing attributes and overrides only the size, so the dialog spans the
			// screen width and wraps its height.
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			Window window = dialog.getWindow();
			lp.copyFrom(window.getAttributes());
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);

			// Loaded from assets each time the dialog opens.
			Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

			TextView speedsListView = (TextView) dialog.findViewById(R.id.speedsListView);
			EditText walkText = (EditText) dialog.findViewById(R.id.walkText);
			EditText flyText = (EditText) dialog.findViewById(R.id.flyText);
			EditText swimText = (EditText) dialog.findViewById(R.id.swimText);
			EditText climbText = (EditText) dialog.findViewById(R.id.climbText);
			TextInputLayout walkLayout = (TextInputLayout) dialog.findViewById(R.id.walkLayout);
			TextInputLayout flyLayout = (TextInputLayout) dialog.findViewById(R.id.flyLayout);
			TextInputLayout swimLayout = (TextInputLayout) dialog.findViewById(R.id.swimLayout);
			TextInputLayout climbLayout = (TextInputLayout) dialog.findViewById(R.id.climbLayout);


			speedsListView.setTypeface(font);
			walkText.setTypeface(font);
			flyText.setTypeface(font);
			swimText.setTypeface(font);
			climbText.setTypeface(font);
			walkLayout.setTypeface(font);
			flyLayout.setTypeface(font);
			swimLayout.setTypeface(font);
			climbLayout.setTypeface(font);

			speedsListView.setText(currT.getSPEED());
			walkLayout.setHint(currT.getDISTANCE() + " (" + currT.getWALK() + ")");
			flyLayout.setHint(currT.getDISTANCE() + " (" + currT.getFLY() + ")");
			swimLayout.setHint(currT.getDISTANCE() + " (" + currT.getSWIM() + ")");
			climbLayout.setHint(currT.getDISTANCE() + " (" + currT.getCLIMB() + ")");

			// Fields are filled before the watchers are attached, so the initial values are not
			// written back to the character.
			walkText.setText(Memory.getInstance().getCurrCharacter().getWalkSpeed() + "");
			flyText.setText(Memory.getInstance().getCurrCharacter().getFlySpeed() + "");
			swimText.setText(Memory.getInstance().getCurrCharacter().getSwimSpeed() + "");
			climbText.setText(Memory.getInstance().getCurrCharacter().getClimbSpeed() + "");

			//----------------------------------------------------------------------------------
			// Listeners
			//----------------------------------------------------------------------------------
			walkText.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					// A cleared field is stored as "0", so the character never holds an empty
					// speed. Other text is passed on as typed. The same rule applies to all four
					// speed fields.
					if(s.toString().equals(""))
					{
						Memory.getInstance().getCurrCharacter().setWalkSpeed("0");
					}
					else
					{
						Memory.getInstance().getCurrCharacter().setWalkSpeed(s.toString());
					}
				}

				@Override
				public void afterTextChanged(Editable s)
				{

				}
			});

			flyText.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					if(s.toString().equals(""))
					{
						Memory.getInstance().getCurrCharacter().setFlySpeed("0");
					}
					else
					{
						Memory.getInstance().getCurrCharacter().setFlySpeed(s.toString());
					}
				}

				@Override
				public void afterTextChanged(Editable s)
				{

				}
			});

			swimText.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					if(s.toString().equals(""))
					{
						Memory.getInstance().getCurrCharacter().setSwimSpeed("0");
					}
					else
					{
						Memory.getInstance().getCurrCharacter().setSwimSpeed(s.toString());
					}
				}

				@Override
				public void afterTextChanged(Editable s)
				{

				}
			});

			climbText.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					if(s.toString().equals(""))
					{
						Memory.getInstance().getCurrCharacter().setClimbSpeed("0");
					}
					else
					{
						Memory.getInstance().getCurrCharacter().setClimbSpeed(s.toString());
					}
				}

				@Override
				public void afterTextChanged(Editable s)
				{

				}
			});

			dialog.show();
		}
	}
}
