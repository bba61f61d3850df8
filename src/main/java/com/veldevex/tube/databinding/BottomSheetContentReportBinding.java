/*
 * Builds a report form from bottom_sheet_content_report. bind inflates the layout, looks up each
 * required child by id, and throws NullPointerException naming the first one it cannot find, so a
 * binding object is only returned when the whole form is present. Eleven category checkboxes, the
 * other-text field with its wrapping layout, and the cancel and submit buttons are kept as public
 * final fields. The title and subtitle are checked but not stored. inflate is the parentless
 * shortcut to bind.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.veldevex.tube.play.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

// ViewBinding for bottom_sheet_content_report.xml — submit a content report.
public final class BottomSheetContentReportBinding {

    /**
     * Typed as a plain View rather than a specific layout class, so bind never casts the root and
     * any top-level view type in the layout is accepted.
     */
    public final View root;
    public final MaterialButton cancelButton;
    public final CheckBox checkAwrah;
    public final CheckBox checkBadLanguage;
    public final CheckBox checkBidah;
    public final CheckBox checkFlirting;
    public final CheckBox checkMisinformation;
    public final CheckBox checkMusic;
    public final CheckBox checkNudity;
    public final CheckBox checkOther;
    public final CheckBox checkRomance;
    public final CheckBox checkShirk;
    public final CheckBox checkViolence;
    /**
     * The text input and its surrounding TextInputLayout are stored as separate fields; with
     * Material text fields, errors and hints are set on the wrapper rather than on the edit text.
     */
    public final TextInputEditText otherEditText;
    public final TextInputLayout otherInputLayout;
    public final MaterialButton submitButton;

    /**
     * Stores the given views as-is with no null checks; bind is the path that guarantees every
     * argument is non-null, so constructing directly skips that guarantee.
     */
    public BottomSheetContentReportBinding(View root,
            MaterialButton cancelButton,
            CheckBox checkAwrah, CheckBox checkBadLanguage, CheckBox checkBidah,
            CheckBox checkFlirting, CheckBox checkMisinformation, CheckBox checkMusic,
            CheckBox checkNudity, CheckBox checkOther, CheckBox checkRomance,
            CheckBox checkShirk, CheckBox checkViolence,
            TextInputEditText otherEditText, TextInputLayout otherInputLayout,
            MaterialButton submitButton) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.checkAwrah = checkAwrah;
        this.checkBadLanguage = checkBadLanguage;
        this.checkBidah = checkBidah;
        this.checkFlirting = checkFlirting;
        this.checkMisinformation = checkMisinformation;
        this.checkMusic = checkMusic;
        this.checkNudity = checkNudity;
        this.checkOther = checkOther;
        this.checkRomance = checkRomance;
        this.checkShirk = checkShirk;
        this.checkViolence = checkViolence;
        this.otherEditText = otherEditText;
        this.otherInputLayout = otherInputLayout;
        this.submitButton = submitButton;
    }

    /**
     * Passes a null parent, so the inflated root is not attached and its layout_* attributes have
     * no parent to build LayoutParams from.
     */
    public static BottomSheetContentReportBinding inflate(LayoutInflater inflater) {
        return bind(inflater, null);
    }

    /**
     * Despite the name, this inflates a fresh view rather than binding an existing one. Passing
     * parent with attachToRoot false lets the inflater build LayoutParams suited to that parent
     * while leaving the view unattached, so the caller still has to add it. Lookups run in a fixed
     * order and each throws on its own id, so a layout lacking checkMusic fails there even if
     * later ids are also absent.
     */
    public static BottomSheetContentReportBinding bind(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.bottom_sheet_content_report, parent, false);
        // Each lookup casts straight to the expected widget class, so a view with the right id but
        // a different type raises ClassCastException instead of the NullPointerException used for
        // a missing id.
        MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.cancelButton);
        if (cancelButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.cancelButton));
        }
        CheckBox checkAwrah = (CheckBox) ViewBindings.findChildViewById(root, R.id.checkAwrah);
        if (checkAwrah == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.checkAwrah));
        }
        CheckBox checkBadLanguage = (CheckBox) ViewBindings.findChildViewById(root, R.id.checkBadLanguage);
        if (checkBadLanguage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.checkBadLanguage));
        }
        CheckBox checkBidah = (CheckBox) ViewBindings.findChildViewById(root, R.id.checkBidah);
        if (checkBidah == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.checkBidah));
        }
        CheckBox checkFlirting = (CheckBox) ViewBindings.findChildViewById(root, R.id.checkFlirting);
        if (checkFlirting == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.checkFlirting));
        }
        CheckBox checkMisinformation = (CheckBox) ViewBindings.findChildViewById(root, R.id.checkMisinformation);
        if (checkMisinformation == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.checkMisinformation));
        }
        CheckBox checkMusic = (CheckBox) ViewBindings.findChildViewById(root, R.id.checkMusic);
        if (checkMusic == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.checkMusic));
        }
        CheckBox checkNudity = (CheckBox) ViewBindings.findChildViewById(root, R.id.checkNudity);
        if (checkNudity == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.checkNudity));
        }
        // checkOther is looked up like the other category boxes; its paired text field and wrapper
        // are checked further down, after all eleven checkboxes.
        CheckBox checkOther = (CheckBox) ViewBindings.findChildViewById(root, R.id.checkOther);
        if (checkOther == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.checkOther));
        }
        CheckBox checkRomance = (CheckBox) ViewBindings.findChildViewById(root, R.id.checkRomance);
        if (checkRomance == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.checkRomance));
        }
        CheckBox checkShirk = (CheckBox) ViewBindings.findChildViewById(root, R.id.checkShirk);
        if (checkShirk == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.checkShirk));
        }
        CheckBox checkViolence = (CheckBox) ViewBindings.findChildViewById(root, R.id.checkViolence);
        if (checkViolence == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.checkViolence));
        }
        TextInputEditText otherEditText = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.otherEditText);
        if (otherEditText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.otherEditText));
        }
        TextInputLayout otherInputLayout = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.otherInputLayout);
        if (otherInputLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.otherInputLayout));
        }
        // reportSubtitle and reportTitle are required but have no binding fields.
        TextView reportSubtitle = (TextView) ViewBindings.findChildViewById(root, R.id.reportSubtitle);
        if (reportSubtitle == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.reportSubtitle));
        }
        // Its reference goes out of scope when bind returns; the check alone is what keeps a
        // title-less layout from producing a binding.
        TextView reportTitle = (TextView) ViewBindings.findChildViewById(root, R.id.reportTitle);
        if (reportTitle == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.reportTitle));
        }
        // submitButton is checked last, after the two text views, so title and subtitle errors
        // surface before a missing submit button.
        MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.submitButton);
        if (submitButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.submitButton));
        }
        // Arguments must follow the constructor's parameter order; since eleven adjacent
        // parameters are all CheckBox, swapping two would compile and silently mislabel the
        // fields.
        return new BottomSheetContentReportBinding(root,
                cancelButton,
                checkAwrah,
                checkBadLanguage,
                checkBidah,
                checkFlirting,
                checkMisinformation,
                checkMusic,
                checkNudity,
                checkOther,
                checkRomance,
                checkShirk,
                checkViolence,
                otherEditText,
                otherInputLayout,
                submitButton);
    }
}
