/*
 * Drives the BMI screen through its input fields and checks what it shows. Each test opens
 * MainActivity on screen 0 and types the age, height and weight. Typing triggers the fragment's
 * listeners, which update the index, ideal weight and status at once. The cases pin rounding, the
 * gender and age-11 split of the ideal weight, the age-2 and adult band edges, and what shows
 * while a field is empty or holds only a decimal point.
 */
package com.galmenix.sotaysuckhoe;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BMIFragmentTest {

    private MainActivity activity;

    @Before
    public void openBmi() {
        // MainActivityTest.open builds a fresh activity with the given screen id, so each test
        // starts with empty fields.
        activity = MainActivityTest.open(0);
    }

    /**
     * Setting the text fires the field's text watchers, just as typing would.
     */
    private void enter(int field, String value) {
        ((EditText) activity.findViewById(field)).setText(value);
    }

    private String shown(int field) {
        return ((TextView) activity.findViewById(field)).getText().toString();
    }

    /** Age and height first, the weight last, as its listener sets the status. */
    private String status(String age, String height, String weight) {
        enter(R.id.edt_bmi_old, age);
        enter(R.id.edt_bmi_height, height);
        enter(R.id.edt_bmi_weight, weight);
        return shown(R.id.txt_bmi_notification);
    }

    @Test
    public void indexIsRoundedToTwoDecimals() {
        status("30", "175", "70");
        // 70 kg at 1.75 m gives 70 / 3.0625 = 22.857..., shown rounded as 22.86.
        assertEquals("22.86", shown(R.id.txt_bmi_index));
    }

    @Test
    public void idealWeightDependsOnGenderAndTheAgeElevenBoundary() {
        // Only height, gender and age are set, so the ideal weight changes without any weight
        // being entered.
        enter(R.id.edt_bmi_height, "170");
        String[][] cases = {
                {"radNam", "10", "47.4kg"}, {"radNam", "11", "63.6kg"},
                {"radNu", "10", "44.7kg"}, {"radNu", "11", "56.4kg"}};
        for (String[] c : cases) {
            ((RadioButton) activity.findViewById(c[0].equals("radNam") ? R.id.radNam : R.id.radNu)).setChecked(true);
            enter(R.id.edt_bmi_old, c[1]);
            assertEquals(c[0] + " " + c[1], c[2], shown(R.id.txt_bmi_ideal_weight));
        }
    }

    @Test
    public void ageTwoTableHasFourBandsWithOnlyTheTopInclusive() {
        // Height 100 cm is 1 m, so the index equals the weight: 19 and 18.5 fall in the two upper
        // bands, 18 is good and 14.2 is underweight.
        assertEquals("Béo phì, bạn cần giảm cân", status("2", "100", "19"));
        assertEquals("Có nguy cơ béo phì", status("2", "100", "18.5"));
        assertEquals("Sức khỏe dinh dưỡng tốt", status("2", "100", "18"));
        assertEquals("Bạn thiếu cân", status("2", "100", "14.2"));
        assertEquals("Không áp dụng cho trẻ dưới 2 tuổi", status("1", "100", "10"));
    }

    @Test
    public void adultBandsAtTheirEdges() {
        // With a 1 m height each weight is the index itself, so every case sits on the edge of one
        // adult band.
        String[][] cases = {
                {"35", "Béo phì cấp độ 3"}, {"30", "Béo phì cấp độ 2"}, {"29.9", "Béo phì cấp độ 1"},
                {"24.9", "Có dấu hiệu béo phì"}, {"22.9", "Sức khỏe dinh dưỡng tốt"},
                {"18.4", "Thiếu cân độ 1"}, {"16.9", "Thiếu cân độ 2"}, {"16", "Thiếu cân độ 3"}};
        for (String[] c : cases) {
            assertEquals(c[0], c[1], status("21", "100", c[0]));
        }
    }

    @Test
    public void ageEnteredLastAsksForTheWeightOnlyWhenThereIsNone() {
        enter(R.id.edt_bmi_height, "170");
        enter(R.id.edt_bmi_old, "30");
        // With age and height set but no weight, the status asks for the weight.
        assertEquals("Vui lòng chọn cân nặng ", shown(R.id.txt_bmi_notification));
        enter(R.id.edt_bmi_weight, "60");
        enter(R.id.edt_bmi_old, "31");
        assertEquals("Sức khỏe dinh dưỡng tốt", shown(R.id.txt_bmi_notification));
    }

    @Test
    public void aLoneDecimalPointReadsAsZero() {
        enter(R.id.edt_bmi_old, "30");
        enter(R.id.edt_bmi_height, ".");
        // A height of "." counts as zero, and the ideal weight shows "?? kg" instead of a number.
        assertEquals("?? kg", shown(R.id.txt_bmi_ideal_weight));
        enter(R.id.edt_bmi_height, "170");
        enter(R.id.edt_bmi_weight, ".");
        assertEquals("0.0", shown(R.id.txt_bmi_index));
    }

    @Test
    public void emptyAgeAsksForItWhileTheIndexIsStillComputed() {
        enter(R.id.edt_bmi_height, "100");
        // The status asks for the age even before a weight is entered, and keeps asking after the
        // index appears.
        assertEquals("Vui lòng chọn số tuổi", shown(R.id.txt_bmi_notification));
        enter(R.id.edt_bmi_weight, "20");
        assertEquals("20.0", shown(R.id.txt_bmi_index));
        assertEquals("Vui lòng chọn số tuổi", shown(R.id.txt_bmi_notification));
    }
}
