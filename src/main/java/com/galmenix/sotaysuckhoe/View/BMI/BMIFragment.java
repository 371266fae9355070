/*
 * Computes a body-mass index from the height and weight fields, an ideal weight from height, age
 * and the gender buttons, and a status message from the index and the age. onCreateView inflates
 * the layout and binds every view field before setupListeners attaches a watcher to each of the
 * three inputs and a listener to the gender group, so no listener runs against an unbound field.
 * Each watcher fires on every keystroke and recomputes whatever the filled fields allow, through
 * updateIdealWeight for the ideal-weight text and updateHealthStatus for the message. The last
 * index is kept in bmiValue, so editing only the age can grade it again without the weight being
 * retyped. All paths write to the same notificationText, so whichever call writes last decides the
 * message the user sees.
 */
package com.galmenix.sotaysuckhoe.View.BMI;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galmenix.sotaysuckhoe.MainActivity;
import com.galmenix.sotaysuckhoe.R;

import java.text.DecimalFormat;

/**
 * Must be hosted by MainActivity, because onCreateView casts the host to that class and sets its
 * title.
 */
public class BMIFragment extends Fragment {

    /**
     * Age in whole years, read with Integer.parseInt wherever it is non-empty; its value picks
     * both the ideal-weight coefficients and the row of thresholds in updateHealthStatus.
     */
    EditText ageInput;
    /**
     * Height enters both formulas squared, and every path checks that this field is non-empty
     * before it computes anything.
     */
    EditText heightInput;

    /**
     * Weight feeds only the index; the ideal weight never reads it.
     */
    EditText weightInput;

    /**
     * Only its change event is used; the checked state is read from the two buttons below.
     */
    RadioGroup genderGroup;
    /**
     * updateIdealWeight tests only this button, so when it is unchecked, including when neither
     * button is checked, the second pair of coefficients applies.
     */
    RadioButton maleRadio;
    RadioButton femaleRadio;
    /**
     * Shows the rounded index through Float.toString, for example 20.76.
     */
    TextView bmiText;
    /**
     * Shows the ideal weight with at most one decimal and a "kg" suffix, or "?? kg" when the
     * result is 2 or less.
     */
    TextView idealWeightText;
    /**
     * Shared by every path: it holds the prompt for a missing age or weight, or the grade written
     * by updateHealthStatus.
     */
    TextView notificationText;
    /**
     * Set by newInstance and set again from getActivity in onCreateView; this class uses it only
     * to set the title.
     */
    MainActivity activity;

    /**
     * Last computed index; it is 0 until height and weight have both been entered, and the age
     * watcher skips grading while it is 0. Erasing the weight leaves the old index here, but the
     * age watcher then replaces its grade with the weight prompt.
     */
    private float bmiValue = 0;
    /**
     * Written and read only inside updateIdealWeight, where it is formatted right after it is
     * computed.
     */
    private double idealWeight = 0;
    public BMIFragment() {
        // Required empty public constructor
    }

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }
    /**
     * The activity goes into a field, not the argument bundle; onCreateView sets it again from the
     * host, so a fragment restored through the empty constructor has it too.
     */
    public static BMIFragment newInstance(MainActivity activity) {
        BMIFragment fragment = new BMIFragment();
        fragment.setActivity(activity);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bmi, container, false);
        // The cast throws a ClassCastException if the host is any other activity, and it replaces
        // whatever newInstance stored.
        activity = (MainActivity) getActivity();
        activity.setTitle("Tính chỉ số hình thể");

        bmiText = view.findViewById(R.id.txt_bmi_index);
        idealWeightText = view.findViewById(R.id.txt_bmi_ideal_weight);
        notificationText = view.findViewById(R.id.txt_bmi_notification);

        ageInput = view.findViewById(R.id.edt_bmi_old);
        heightInput = view.findViewById(R.id.edt_bmi_height);
        weightInput = view.findViewById(R.id.edt_bmi_weight);

        genderGroup = view.findViewById(R.id.radgroup);
        maleRadio = view.findViewById(R.id.radNam);
        femaleRadio = view.findViewById(R.id.radNu);

        // Must follow the findViewById calls, because every listener reads the view fields, which
        // are still null before this point.
        setupListeners();

        return view;
    }

    /**
     * In each of the three watchers only onTextChanged does any work; it runs once the text has
     * changed, so it reads the new value of its own field. No listener sets the text of an
     * EditText, so none of them triggers another.
     */
    private void setupListeners() {
        ageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Grades the stored index again for the new age, so the weight need not be typed
                // again; while bmiValue is 0 no index exists and nothing is graded.
                if (ageInput.length() != 0) {
                    if (bmiValue != 0) {
                        updateHealthStatus(bmiValue);
                    }
                }

                // Age also decides between the under-11 and 11-plus coefficients, so the ideal
                // weight is recomputed, and the weight is asked for when there is none yet.
                if (ageInput.length() != 0 && heightInput.getText().length() > 0) {
                    // An age typed as 0 still reaches updateIdealWeight, which then shows the age
                    // prompt instead of a weight.
                    int age = Integer.parseInt(ageInput.getText().toString());
                    float height = Float.parseFloat("0" + heightInput.getText().toString());
                    updateIdealWeight(height, age);
                    // This check comes after the grading above, so with the weight empty the
                    // weight prompt replaces any grade of an older index.
                    if (weightInput.length() == 0) {
                        notificationText.setText("Vui lòng chọn cân nặng ");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        weightInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the height watcher, this one never touches the ideal weight, which does
                // not depend on weight. With the age empty, updateHealthStatus shows the age
                // prompt instead of a grade.
                if (weightInput.length() != 0 && heightInput.length() != 0) {
                    // The result is weight * 10000 / height², rounded to two decimals. With height
                    // 170 and weight 60 that is 600000 / 28900 = 20.761..., times 100 is 2076.1,
                    // which rounds to 2076 and gives 20.76. The cast to float comes before the
                    // division by 100, so the division keeps the decimals instead of truncating
                    // like integer division. The leading "0" reads a lone decimal point, as typed
                    // before its digits, as 0.
                    float weight = Float.parseFloat("0" + weightInput.getText().toString());
                    float height = Float.parseFloat("0" + heightInput.getText().toString());
                    // Calculate index, rounded to two decimals
                    bmiValue = (float) Math.round((10000 * weight ) / (height * height) * 100) / 100;
                    // Set to BMI text
                    bmiText.setText(Float.toString(bmiValue));
                    // Check BMI
                    updateHealthStatus(bmiValue);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        heightInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Height changes both results, so this watcher computes the ideal weight again
                // and, when a weight is present, the index and its grade as well.
                if (heightInput.length() != 0) {
                    float height = Float.parseFloat("0" + heightInput.getText().toString());
                    // Age 0 stands for a missing age: updateIdealWeight then shows the same prompt
                    // as the else branch below and leaves the ideal-weight text at its previous
                    // value.
                    int age = 0;
                    // Use the age if one was entered
                    if (ageInput.getText().toString().length() > 0) {
                        age = Integer.parseInt(ageInput.getText().toString());
                    }
                    else {
                        // Notify user to select age
                        notificationText.setText("Vui lòng chọn số tuổi");
                    }
                    // Calculate ideal weight
                    updateIdealWeight(height, age);

                    // Same formula and rounding as in the weight watcher; updateHealthStatus runs
                    // last, so when an age is present its grade is the message left on screen.
                    if (weightInput.length() != 0) {
                        float weight = Float.parseFloat("0" + weightInput.getText().toString());
                        // Calculate bmi index
                        bmiValue = (float) Math.round((10000 * weight) / (height * height) * 100) / 100;
                        // Update bmi index to textview
                        bmiText.setText(Float.toString(bmiValue));
                        updateHealthStatus(bmiValue);

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Gender changes only the ideal-weight coefficients, so the index and its grade are left
        // as they are. Both branches do the same work, because updateIdealWeight reads the buttons
        // itself to choose the coefficients; nothing is computed until height and age are both
        // filled.
        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (maleRadio.isChecked()) {
                    if (heightInput.length() != 0) {
                        float height = Float.parseFloat("0" + heightInput.getText().toString());
                        if (ageInput.getText().length() != 0) {
                            int age = Integer.parseInt(ageInput.getText().toString());
                            updateIdealWeight(height, age);
                        }
                    }
                }

                if (femaleRadio.isChecked()) {
                    if (heightInput.length() != 0) {
                        float height = Float.parseFloat("0" + heightInput.getText().toString());
                        if (ageInput.getText().length() != 0) {
                            int age = Integer.parseInt(ageInput.getText().toString());
                            updateIdealWeight(height, age);
                        }
                    }
                }
            }
        });

    }

    /**
     * Computes coefficient × height² / 10000, where the coefficient depends on gender and on
     * whether the age is under 11: 16.4 and 22.0 when maleRadio is checked, 15.45 and 19.5
     * otherwise. For example, a checked male aged 30 with height 170 gets 22 × 28900 / 10000 =
     * 63.58, shown as 63.6kg. Age 0 means no age was entered: the ideal-weight text is left
     * unchanged and the age prompt is shown.
     */
    private void updateIdealWeight(float height, int age) {
        if (maleRadio.isChecked()) {
            if (age != 0) {
                if (age < 11) {
                    idealWeight = 16.4 * ((height ) * ( height )) /
                            10000.0;
                    // Results of 2 or less show as "?? kg"; for example, height 30 at age 5 gives
                    // 16.4 × 900 / 10000 = 1.476, which lands here.
                    if (idealWeight > 2) {
                        // The pattern keeps at most one decimal and drops a trailing zero, so
                        // 63.58 shows as 63.6 and 63.0 shows as 63.
                        DecimalFormat format = new DecimalFormat(
                                "###.#");
                        idealWeightText.setText(format
                                .format(idealWeight) + "kg");
                    }
                    else {
                        idealWeightText.setText("?? kg");
                    }
                }
                else {
                    // This branch multiplies in float and widens the result to double only on
                    // assignment, while the other three branches work in double throughout.
                    idealWeight = 22.0F * ((height ) * (height )) /
                            10000.0F;
                    if (idealWeight > 2) {
                        DecimalFormat format = new DecimalFormat(
                                "###.#");
                        idealWeightText.setText(format
                                .format(idealWeight) + "kg");
                    }
                    else {
                        idealWeightText.setText("?? kg");
                    }
                }
            }
            else {
                notificationText.setText("Vui lòng chọn số tuổi");
            }
        }
        else {
            // Reached whenever maleRadio is unchecked. For example, age 8 with height 120 gives
            // 15.45 × 14400 / 10000 = 22.248, shown as 22.2kg.
            if (age != 0) {
                if (age < 11) {
                    // Calculate ideal weight
                    idealWeight = 15.45 * ((height ) * ( height )) /
                            10000.0;
                    if (idealWeight > 2) {
                        DecimalFormat format = new DecimalFormat(
                                "###.#");
                        idealWeightText.setText(format
                                .format(idealWeight) + "kg");
                    }
                    else {
                        idealWeightText.setText("?? kg");
                    }
                }
                else {
                    idealWeight = 19.5 * ((height ) * ( height )) /
                            10000.0;
                    if (idealWeight > 2) {
                        DecimalFormat format = new DecimalFormat(
                                "###.#");
                        idealWeightText.setText(format
                                .format(idealWeight) + "kg");
                    }
                    else {
                        idealWeightText.setText("?? kg");
                    }
                }
            }
            else {
                notificationText.setText("Vui lòng chọn số tuổi");
            }
        }
    }

    /**
     * Grades the index against a row of thresholds chosen by the age in whole years and writes the
     * result to notificationText, replacing any prompt. Age 1 gets only a message that the scale
     * does not apply. Ages 2 to 20 each have three cut-offs that split four bands, and every other
     * age, 0 included, falls to the default row.
     */
    private void updateHealthStatus(float bmiIndex) {
        // This check is what keeps the parseInt below from failing, since the weight and height
        // watchers call this method without first checking the age.
        if (ageInput.length() == 0) {
            notificationText.setText("Vui lòng chọn số tuổi");
        }
        else {
            switch (Integer.parseInt(ageInput.getText().toString())) {
                case 1:
                    notificationText.setText("Không áp dụng cho trẻ dưới 2 tuổi");
                    break;
                // In each row for ages 2 to 20, the top cut-off is inclusive and the two lower
                // ones are exclusive. At age 2, an index of exactly 19 falls in the obese band,
                // 18.5 in the at-risk band, 16 in the good band, and 14.2 itself in the
                // underweight band.
                case 2:
                    if (bmiIndex >= 19) {
                        notificationText.setText("Béo phì, bạn cần giảm cân");
                    }
                    else {
                        if (bmiIndex > 18) {
                            notificationText.setText("Có nguy cơ béo phì");
                        }
                        else {
                            if (bmiIndex > 14.2) {
                                notificationText.setText("Sức khỏe dinh dưỡng tốt");
                            } else {
                                notificationText.setText("Bạn thiếu cân");
                            }
                        }
                    }
                    break;
                case 3:
                    if (bmiIndex >= 18.2) {
                        notificationText.setText("Béo phì, bạn cần giảm cân");
                    }
                    else {
                        if (bmiIndex > 17.2) {
                            notificationText.setText("Có nguy cơ béo phì");
                        }
                        else {
                            if (bmiIndex > 14) {
                                notificationText.setText("Sức khỏe dinh dưỡng tốt");
                            } else {
                                notificationText.setText("Bạn thiếu cân");
                            }
                        }
                    }
                    break;
                case 4:
                    if (bmiIndex >= 18) {
                        notificationText.setText("Béo phì, bạn cần giảm cân");
                    }
                    else {
                        if (bmiIndex > 17) {
                            notificationText.setText("Có nguy cơ béo phì");
                        }
                        else {
                            if (bmiIndex > 13.6) {
                                notificationText.setText("Sức khỏe dinh dưỡng tốt");
                            } else {
                                notificationText.setText("Bạn thiếu cân");
                            }
                        }
                    }
                    break;
                case 5:
                    if (bmiIndex >= 18.2) {
                        notificationText.setText("Béo phì, bạn cần giảm cân");
                    }
                    else {
                        if (bmiIndex > 17) {
                            notificationText.setText("Có nguy cơ béo phì");
                        }
                        else {
                            if (bmiIndex > 13.5) {
                                notificationText.setText("Sức khỏe dinh dưỡng tốt");
                            } else {
                                notificationText.setText("Bạn thiếu cân");
                            }
                        }
                    }
                    break;
                case 6:
                    if (bmiIndex >= 18.8) {
                        notificationText.setText("Béo phì, bạn cần giảm cân");
                    }
                    else {
                        if (bmiIndex > 17.2) {
                            notificationText.setText("Có nguy cơ béo phì");
                        }
                        else {
                            if (bmiIndex > 13.3) {
                                notificationText.setText("Sức khỏe dinh dưỡng tốt");
                            } else {
                                notificationText.setText("Bạn thiếu cân");
                            }
                        }
                    }
                    break;
                case 7:
                    if (bmiIndex >= 19.8) {
                        notificationText.setText("Béo phì, bạn cần giảm cân");
                    }
                    else {
                        if (bmiIndex > 17.8) {
                            notificationText.setText("Có nguy cơ béo phì");
                        }
                        else {
                            if (bmiIndex > 13.4) {
                                notificationText.setText("Sức khỏe dinh dưỡng tốt");
                            } else {
                                notificationText.setText("Bạn thiếu cân");
                            }
                        }
                    }
                    break;
                case 8:
                    if (bmiIndex >= 20.8) {
                        notificationText.setText("Béo phì, bạn cần giảm cân");
                    }
                    else {
                        if (bmiIndex > 18.4) {
                            notificationText.setText("Có nguy cơ béo phì");
                        }
                        else {
                            if (bmiIndex > 13.5) {
                                notificationText.setText("Sức khỏe dinh dưỡng tốt");
                            } else {
                                notificationText.setText("Bạn thiếu cân");
                            }
                        }
                    }
                    break;
                case 9:
                    if (bmiIndex >= 21.85) {
                        notificationText.setText("Béo phì, bạn cần giảm cân");
                    }
                    else {
                        if (bmiIndex > 19.2) {
                            notificationText.setText("Có nguy cơ béo phì");
                        }
                        else {
                            if (bmiIndex > 13.8) {
                                notificationText.setText("Sức khỏe dinh dưỡng tốt");
                            } else {
                                notificationText.setText("Bạn thiếu cân");
                            }
                        }
                    }
                    break;
                case 10:
                    if (bmiIndex >= 22) {
                        notificationText.setText("Béo phì, bạn cần giảm cân");
                    }
                    else {
                        // The float index is compared against double literals, so an index equal
                        // to a decimal cut-off can land on either side. Here 20.1f widens to about
                        // 20.1000004, so an index of 20.1 at age 10 counts as above the cut-off
                        // and gets the at-risk message.
                        if (bmiIndex > 20.1) {
                            notificationText.setText("Có nguy cơ béo phì");
                        }
                        else {
                            if (bmiIndex > 13.8) {
                                notificationText.setText("Sức khỏe dinh dưỡng tốt");
                            } else {
                                notificationText.setText("Bạn thiếu cân");
                            }
                        }
                    }
                    break;
                // From age 11 through 20, all three cut-offs rise with each year; age 21 and above
                // uses the default row.
                case 11:
                    if (bmiIndex >= 24) {
                        notificationText.setText("Béo phì, bạn cần giảm cân");
                    }
                    else {
                        if (bmiIndex > 21) {
                            notificationText.setText("Có nguy cơ béo phì");
                        }
                        else {
                            if (bmiIndex > 14.3) {
                                notificationText.setText("Sức khỏe dinh dưỡng tốt");
                            } else {
                                notificationText.setText("Bạn thiếu cân");
                            }
                        }
                    }
                    break;
                case 12:
                    if (bmiIndex >= 25.2) {
                        notificationText.setText("Béo phì, bạn cần giảm cân");
                    }
                    else {
                        if (bmiIndex > 21.8) {
                            notificationText.setText("Có nguy cơ béo phì");
                        }
                        else {
                            if (bmiIndex > 14.8) {
                                notificationText.setText("Sức khỏe dinh dưỡng tốt");
                            } else {
                                notificationText.setText("Bạn thiếu cân");
                            }
                        }
                    }
                    break;
                case 13:
                    if (bmiIndex >= 26.2) {
                        notificationText.setText("Béo phì, bạn cần giảm cân");
                    }
                    else {
                        if (bmiIndex > 22.8) {
                            notificationText.setText("Có nguy cơ béo phì");
                        }
                        else {
                            if (bmiIndex > 15.2) {
                                notificationText.setText("Sức khỏe dinh dưỡng tốt");
                            } else {
                                notificationText.setText("Bạn thiếu cân");
                            }
                        }
                    }
                    break;
                case 14:
                    if (bmiIndex >= 27.2) {
                        notificationText.setText("Béo phì, bạn cần giảm cân");
                    }
                    else {
                        if (bmiIndex > 23.3) {
                            notificationText.setText("Có nguy cơ béo phì");
                        }
                        else {
                            if (bmiIndex > 15.8) {
                                notificationText.setText("Sức khỏe dinh dưỡng tốt");
                            } else {
                                notificationText.setText("Bạn thiếu cân");
                            }
                        }
                    }
                    break;
                case 15:
                    if (bmiIndex >= 28) {
                        notificationText.setText("Béo phì, bạn cần giảm cân");
                    }
                    else {
                        if (bmiIndex > 24) {
                            notificationText.setText("Có nguy cơ béo phì");
                        }
                        else {
                            if (bmiIndex > 16.2) {
                                notificationText.setText("Sức khỏe dinh dưỡng tốt");
                            } else {
                                notificationText.setText("Bạn thiếu cân");
                            }
                        }
                    }
                    break;
                case 16:
                    if (bmiIndex >= 29) {
                        notificationText.setText("Béo phì, bạn cần giảm cân");
                    }
                    else {
                        if (bmiIndex > 24.8) {
                            notificationText.setText("Có nguy cơ béo phì");
                        }
                        else {
                            if (bmiIndex > 16.8) {
                                notificationText.setText("Sức khỏe dinh dưỡng tốt");
                            } else {
                                notificationText.setText("Bạn thiếu cân");
                            }
                        }
                    }
                    break;
                case 17:
                    if (bmiIndex >= 29.8) {
                        notificationText.setText("Béo phì, bạn cần giảm cân");
                    }
                    else {
                        if (bmiIndex > 25.3) {
                            notificationText.setText("Có nguy cơ béo phì");
                        }
                        else {
                            if (bmiIndex > 17.2) {
                                notificationText.setText("Sức khỏe dinh dưỡng tốt");
                            } else {
                                notificationText.setText("Bạn thiếu cân");
                            }
                        }
                    }
                    break;
                case 18:
                    if (bmiIndex >= 30.3) {
                        notificationText.setText("Béo phì, bạn cần giảm cân");
                    }
                    else {
                        if (bmiIndex > 25.8) {
                            notificationText.setText("Có nguy cơ béo phì");
                        }
                        else {
                            if (bmiIndex > 17.45) {
                                notificationText.setText("Sức khỏe dinh dưỡng tốt");
                            } else {
                                notificationText.setText("Bạn thiếu cân");
                            }
                        }
                    }
                    break;
                case 19:
                    if (bmiIndex >= 31) {
                        notificationText.setText("Béo phì, bạn cần giảm cân");
                    }
                    else {
                        if (bmiIndex > 26.2) {
                            notificationText.setText("Có nguy cơ béo phì");
                        }
                        else {
                            if (bmiIndex > 17.8) {
                                notificationText.setText("Sức khỏe dinh dưỡng tốt");
                            } else {
                                notificationText.setText("Bạn thiếu cân");
                            }
                        }
                    }
                    break;
                case 20:
                    if (bmiIndex >= 31.8) {
                        notificationText.setText("Béo phì, bạn cần giảm cân");
                    }
                    else {
                        if (bmiIndex > 26.45) {
                            notificationText.setText("Có nguy cơ béo phì");
                        }
                        else {
                            if (bmiIndex > 17.85) {
                                notificationText.setText("Sức khỏe dinh dưỡng tốt");
                            } else {
                                notificationText.setText("Bạn thiếu cân");
                            }
                        }
                    }
                    break;
                // Seven cut-offs split the default row into eight bands: above 24.9 there are
                // three obesity levels, and at 18.4 or below there are three underweight levels.
                // The 20.76 from the weight watcher's example falls in the good band, and 23 falls
                // in the band just above it.
                default:
                    // Only 35 is inclusive; the other cut-offs are exclusive. For example, 29.9f
                    // widens to slightly below 29.9 and gets level 1, and an index of exactly 16
                    // gets underweight level 3.
                    if (bmiIndex >= 35) {
                        notificationText.setText("Béo phì cấp độ 3");
                    } else {
                        if (bmiIndex > 29.9) {
                            notificationText.setText("Béo phì cấp độ 2");
                        }
                        else {
                            if (bmiIndex > 24.9) {
                                notificationText.setText("Béo phì cấp độ 1");

                            }
                            else {
                                if (bmiIndex > 22.9) {
                                    notificationText.setText("Có dấu hiệu béo phì");
                                }
                                else {
                                    if (bmiIndex > 18.4) {
                                        notificationText
                                                .setText("Sức khỏe dinh dưỡng tốt");
                                    }
                                    else {
                                        if (bmiIndex > 16.9) {
                                            notificationText
                                                    .setText("Thiếu cân độ 1");
                                        } else {
                                            if (bmiIndex > 16) {
                                                notificationText
                                                        .setText("Thiếu cân độ 2");
                                            } else {
                                                notificationText
                                                        .setText("Thiếu cân độ 3");
                                            }
                                        }
                                    }
                                }

                            }
                        }

                    }
                    break;
            }
        }
    }

}
