/*
 * Builds a profile form with a name field, a date-of-birth field that opens a picker, and six
 * spinners filled from string array resources and wrapped in FeedbackSpinnerAdapter. The submit
 * listener copies the form into the package-visible fields and requestParams and sends it.
 * onBundleResult saves the values to the "Profile" shared preferences on a 200 reply, and onResume
 * loads them back into the widgets. Spinners are saved as selected positions, not text, so
 * restoring depends on the resource arrays keeping their order.
 */
package com.melteren.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.melteren.util.AppUtils;
import com.melteren.util.BundleCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ProfileFragment extends Fragment implements View.OnClickListener
        , BundleCallback {
    Spinner genderSpinner;
    Spinner occupationSpinner;
    Spinner educationSpinner;
    Spinner incomeSpinner;
    Spinner maritalSpinner;
    EditText nameField;
    EditText dobField;
    /**
     * Field text as of the last submit click; onBundleResult saves these two values.
     */
    String name;
    String dateOfBirth;
    /**
     * Text of each spinner's selected item, city included, copied in only when the form is
     * complete.
     */
    String gender;
    String occupation;
    String education;
    String maritalStatus;
    String income;
    Spinner citySpinner;
    /**
     * Inner adapters holding the item lists; each spinner gets a FeedbackSpinnerAdapter that wraps
     * one of these.
     */
    ArrayAdapter genderAdapter;
    ArrayAdapter occupationAdapter;
    ArrayAdapter educationAdapter;
    ArrayAdapter incomeAdapter;
    ArrayAdapter maritalAdapter;
    ArrayAdapter cityAdapter;

    /**
     * ArrayList copies of the resource arrays; lists from Arrays.asList are fixed size and throw
     * on add or remove, while these copies can grow or shrink.
     */
    private List genderItems;
    private List occupationItems;
    private List educationItems;
    private List incomeItems;
    private List maritalItems;
    private List cityItems;
    private AdView adView;
    private TextView detailsView;
    /**
     * Assigned in onResume, so restorePreferences and onBundleResult rely on onResume having run
     * first.
     */
    private SharedPreferences prefs;
    /**
     * Shared with DateFieldClickListener and DateSetListener: the click listener reads it to seed
     * the picker and replaces it with new instances, and the set listener writes the picked year,
     * month and day into it.
     */
    Calendar calendar;
    String city;
    /**
     * yyyy-MM-dd form of the picked date, set by DateSetListener through formatDateOfBirth; it
     * stays null until a date is picked in this fragment instance.
     */
    String isoDate;
    /**
     * FragmentSubmitClickListener refills this list with name/value pairs on every complete submit, and
     * the update request sends this list.
     */
    ArrayList requestParams = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_profile_fragment, container, false);
        adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        detailsView = (TextView) rootView.findViewById(R.id.details);
        detailsView.setSelected(true);

        List cityArray = Arrays.asList(getResources().getStringArray(R.array.city));
        List genderArray = Arrays.asList(getResources().getStringArray(R.array.gender));
        List occupationArray = Arrays.asList(getResources().getStringArray(R.array.occupation));
        List educationArray = Arrays.asList(getResources().getStringArray(R.array.Education));
        List incomeArray = Arrays
                .asList(getResources().getStringArray(R.array.income));
        List maritalArray = Arrays.asList(getResources().getStringArray(R.array.marital_status));

        genderItems = new ArrayList(genderArray);
        occupationItems = new ArrayList(occupationArray);
        educationItems = new ArrayList(educationArray);
        incomeItems = new ArrayList(incomeArray);
        maritalItems = new ArrayList(maritalArray);
        cityItems = new ArrayList(cityArray);

        dobField = (EditText) rootView.findViewById(R.id.dob);
        nameField = (EditText) rootView.findViewById(R.id.enter_name);
        genderSpinner = (Spinner) rootView.findViewById(R.id.gender_spin);
        citySpinner = (Spinner) rootView.findViewById(R.id.city_spin);

        // Apply the adapter to the spinner
        cityAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item,
                cityItems);
        // Dropdown rows use a one-line layout while the closed spinner uses simple_spinner_item;
        // each spinner below repeats this setup.
        cityAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        // The spinner gets a FeedbackSpinnerAdapter built from the ArrayAdapter and a layout for
        // this field, not the ArrayAdapter itself.
        citySpinner.setAdapter(new FeedbackSpinnerAdapter(cityAdapter,
                R.layout.spinner_city, getActivity()));

        // Specify a SpinnerAdapter to populate the dropdown list.
        genderAdapter = new ArrayAdapter(getActivity(),
                android.R.layout.simple_spinner_item, genderItems);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        genderSpinner.setAdapter(new FeedbackSpinnerAdapter(genderAdapter,
                R.layout.spinner_gender, getActivity()));
        // Specify a SpinnerAdapter to populate the dropdown list.

        occupationSpinner = (Spinner) rootView.findViewById(R.id.occupation_spin);
        occupationAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item,
                occupationItems);
        occupationAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        occupationSpinner.setAdapter(new FeedbackSpinnerAdapter(occupationAdapter,
                R.layout.spinner_occupation, getActivity()));
        // Specify a SpinnerAdapter to populate the dropdown list.

        educationSpinner = (Spinner) rootView.findViewById(R.id.education_spin);
        educationAdapter = new ArrayAdapter(
                getActivity(), android.R.layout.simple_spinner_item,
                educationItems);
        educationAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        educationSpinner.setAdapter(new FeedbackSpinnerAdapter(educationAdapter,
                R.layout.spinner_education, getActivity()));

        incomeSpinner = (Spinner) rootView.findViewById(R.id.income_spin);
        incomeAdapter = new ArrayAdapter(getActivity(),
                android.R.layout.simple_spinner_item, incomeItems);
        incomeAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        incomeSpinner.setAdapter(new FeedbackSpinnerAdapter(incomeAdapter,
                R.layout.spinner_income, getActivity()));
        // Specify the layout to use when the list of choices appears

        maritalSpinner = (Spinner) rootView.findViewById(R.id.marital_spin);
        maritalAdapter = new ArrayAdapter(getActivity(),
                android.R.layout.simple_spinner_item, maritalItems);
        maritalAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        maritalSpinner.setAdapter(new FeedbackSpinnerAdapter(maritalAdapter,
                R.layout.spinner_maritial, getActivity()));

        calendar = Calendar.getInstance();
        DateSetListener dateListener = new DateSetListener(this);

        dobField.setOnClickListener(new DateFieldClickListener(this, dateListener));


        ((Button) rootView.findViewById(R.id.submit_btn)).setOnClickListener(
                new FragmentSubmitClickListener(this));
        return rootView;
    }

    /**
     * Does nothing, because the submit button and date field use the separate listeners set in
     * onCreateView.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBundleResult(Bundle result) {
        // String.valueOf turns a missing statusCode into "null", so absent, empty or non-200
        // results all reach the Connection Error toast.
        if (result != null && !result.isEmpty() && String.valueOf(result.get("statusCode"))
                .equalsIgnoreCase("200")) {
            // Only a 200 reply saves the form, so a failed submit leaves the profile saved earlier
            // unchanged.
            SharedPreferences.Editor editor = prefs.edit();

            editor.putString("name", name);
            editor.putString("date_of_birth", dateOfBirth);
            editor.putString("email", AppUtils.getEmail(getActivity()));
            // Positions are stored as strings, for example "2" for the third item, which
            // restorePreferences parses back with Integer.parseInt.
            editor.putString("gender", String.valueOf(genderSpinner.getSelectedItemPosition()));
            editor.putString("occupation",
                    String.valueOf(occupationSpinner.getSelectedItemPosition()));
            editor.putString("income", String.valueOf(incomeSpinner.getSelectedItemPosition()));
            editor.putString("marital_status",
                    String.valueOf(maritalSpinner.getSelectedItemPosition()));
            editor.putString("education",
                    String.valueOf(educationSpinner.getSelectedItemPosition()));
            editor.putString("city_str",
                    String.valueOf(citySpinner.getSelectedItemPosition()));
            editor.commit(); // applies changes
            AppUtils.showToast(getActivity(), "Successfully Submitted");
        } else {
            AppUtils.showToast(getActivity(), "Connection Error");
        }
    }

    @Override
    public void onResume() {
        // Preferences are opened before restoring and before super.onResume, so prefs is set both
        // for the restore and for any later onBundleResult.
        prefs = getActivity().getSharedPreferences(
                "Profile", Context.MODE_PRIVATE);
        restorePreferences();
        super.onResume();
    }

    /**
     * Each key is applied only if present, so on a first run the widgets keep their defaults;
     * saved positions are parsed with Integer.parseInt and must be decimal strings as
     * onBundleResult writes them.
     */
    private void restorePreferences() {
        if (prefs.contains("date_of_birth")) {
            // Because contains was checked first, the dateOfBirth default is never used here.
            dobField.setText(prefs.getString("date_of_birth", dateOfBirth));
        }
        if (prefs.contains("name")) {
            nameField.setText(prefs.getString("name", null));
        }
        if (prefs.contains("gender")) {
            genderSpinner.setSelection(
                    Integer.parseInt(prefs.getString("gender", null)));
        }
        if (prefs.contains("occupation")) {
            occupationSpinner.setSelection(
                    Integer.parseInt(prefs.getString("occupation", null)));
        }
        if (prefs.contains("income")) {
            incomeSpinner.setSelection(
                    Integer.parseInt(prefs.getString("income", null)));
        }
        if (prefs.contains("marital_status")) {
            maritalSpinner.setSelection(
                    Integer.parseInt(prefs.getString("marital_status",
                            null)));
        }
        if (prefs.contains("education")) {
            educationSpinner.setSelection(
                    Integer.parseInt(prefs.getString("education", null)));
        }
        if (prefs.contains("city_str")) {
            citySpinner.setSelection(
                    Integer.parseInt(prefs.getString("city_str", null)));
        }
    }

    /**
     * The name is not checked. Only the date text and a selection on each of the six spinners are
     * required. FragmentSubmitClickListener calls this twice per submit.
     */
    final boolean isFormComplete() {
        // A spinner counts as filled whenever its adapter returns a non-null item at the current
        // selection.
        return dobField.getText().length() > 0
                && genderSpinner.getSelectedItem() != null
                && occupationSpinner.getSelectedItem() != null
                && educationSpinner.getSelectedItem() != null
                && incomeSpinner.getSelectedItem() != null
                && maritalSpinner.getSelectedItem() != null
                && citySpinner.getSelectedItem() != null;
    }

    // Shows the chosen date in the field and returns it in ISO form
    final String formatDateOfBirth() {
        // If formatting throws, this initial value is returned and the field text is left
        // unchanged.
        String isoDateTemp = "";
        try {
            String myFormat = "dd MMMM yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);

            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // For example, a calendar at 5 March 1990 gives "1990-03-05" here and "05 March 1990"
            // in the field; Locale.ENGLISH keeps month names in English whatever the device
            // locale.
            isoDateTemp = isoFormat.format(calendar.getTime());
            dobField.setText(sdf.format(calendar.getTime()));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isoDateTemp;
    }
}
