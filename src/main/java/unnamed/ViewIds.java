/*
 * Mirrors layout ids from R.id as named constants for the activities and listeners, grouped by
 * screen.
 */
package unnamed;

import com.zenvorix.bmicalculator.R;

/**
 * The ids of the views that the activities look up.
 */
public final class ViewIds
{
    /**
     * Main screen: the three rulers, the gender group and the Calculate button.
     */
    public static final int weightPicker = R.id.weightPicker;
    public static final int heightPicker = R.id.heightPicker;
    public static final int agePicker = R.id.agePicker;
    public static final int segmentedButtonGroup = R.id.segmentedButtonGroup;
    public static final int calculateBMIButton = R.id.calculateBMIButton;
    /**
     * The labels beside the rulers that RulerValueListener rewrites, plus the main screen's
     * banner.
     */
    public static final int weightValueText = R.id.weightValueText;
    public static final int heightValueText = R.id.heightValueText;
    public static final int ageValueText = R.id.ageValueText;
    public static final int mainAdView = R.id.mainAdView;
    /**
     * Result screen: its four texts and its banner.
     */
    public static final int bmiText = R.id.bmiText;
    public static final int bmiCategoryText = R.id.bmiCategoryText;
    public static final int fatText = R.id.fatText;
    public static final int fatCategoryText = R.id.fatCategoryText;
    public static final int resultAdView = R.id.resultAdView;
    /**
     * Settings screen: its two buttons and its banner.
     */
    public static final int moreAppsButton = R.id.moreAppsButton;
    public static final int adsSettingsButton = R.id.adsSettingsButton;
    public static final int settingsAdView = R.id.settingsAdView;

    private ViewIds() { }
}
