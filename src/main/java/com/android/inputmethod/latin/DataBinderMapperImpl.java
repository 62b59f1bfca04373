/*
 * Maps fifteen layout resources to their ViewDataBinding implementations, and maps layout tag
 * strings back to resource ids. The single-view getDataBinder first turns a resource id into a
 * small internal code through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag
 * is exactly the expected string before it constructs the matching binding. getLayoutId works in
 * the other direction, from tag string to resource id, through the InnerLayoutIdLookup table. Both
 * tables are filled once in static initializers and never change afterwards, so they must stay in
 * step: each layout's tag literal in the switch must equal its key in InnerLayoutIdLookup.
 */
package com.android.inputmethod.latin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.databinding.ActivityBranchingBindingImpl;
import com.android.inputmethod.latin.databinding.ActivityMainBindingImpl;
import com.android.inputmethod.latin.databinding.ActivityPrivacyPolicyBindingImpl;
import com.android.inputmethod.latin.databinding.ActivityTermsOfServiceBindingImpl;
import com.android.inputmethod.latin.databinding.FragmentEnableKeyboardBindingImpl;
import com.android.inputmethod.latin.databinding.FragmentKeyboardMainBindingImpl;
import com.android.inputmethod.latin.databinding.FragmentKeyboardSelectionBindingImpl;
import com.android.inputmethod.latin.databinding.FragmentKeyboardTestBindingImpl;
import com.android.inputmethod.latin.databinding.FragmentKeyboardThemeBindingImpl;
import com.android.inputmethod.latin.databinding.FragmentSoundAndVibrationSettingsBindingImpl;
import com.android.inputmethod.latin.databinding.FragmentSpeakAndTranslateBindingImpl;
import com.android.inputmethod.latin.databinding.LayoutLanguageItemBindingImpl;
import com.android.inputmethod.latin.databinding.LayoutLanguageSelectionBottomSheetBindingImpl;
import com.android.inputmethod.latin.databinding.LayoutNativeAdMainBindingImpl;
import com.android.inputmethod.latin.databinding.LayoutNativeAdSplashBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal codes run from 1 to 15 and must stay above zero, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder treats any value of 0 or less as a layout this
   * mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYBRANCHING = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 3;

  private static final int LAYOUT_ACTIVITYTERMSOFSERVICE = 4;

  private static final int LAYOUT_FRAGMENTENABLEKEYBOARD = 5;

  private static final int LAYOUT_FRAGMENTKEYBOARDMAIN = 6;

  private static final int LAYOUT_FRAGMENTKEYBOARDSELECTION = 7;

  private static final int LAYOUT_FRAGMENTKEYBOARDTEST = 8;

  private static final int LAYOUT_FRAGMENTKEYBOARDTHEME = 9;

  private static final int LAYOUT_FRAGMENTSOUNDANDVIBRATIONSETTINGS = 10;

  private static final int LAYOUT_FRAGMENTSPEAKANDTRANSLATE = 11;

  private static final int LAYOUT_LAYOUTLANGUAGEITEM = 12;

  private static final int LAYOUT_LAYOUTLANGUAGESELECTIONBOTTOMSHEET = 13;

  private static final int LAYOUT_LAYOUTNATIVEADMAIN = 14;

  /**
   * The highest code, 15, equals the number of layouts, and it matches the initial capacities
   * given to both lookup tables.
   */
  private static final int LAYOUT_LAYOUTNATIVEADSPLASH = 15;

  /**
   * Keys are R.layout resource ids and values are the codes above, so the switch in getDataBinder
   * can branch on small fixed constants instead of on resource ids.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // This block runs once, when the class is loaded. Adding a layout needs four matching edits: a
    // new constant, a put here, a case in the switch, and an entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.inputmethod.latin.R.layout.activity_branching, LAYOUT_ACTIVITYBRANCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.inputmethod.latin.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.inputmethod.latin.R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.inputmethod.latin.R.layout.activity_terms_of_service, LAYOUT_ACTIVITYTERMSOFSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.inputmethod.latin.R.layout.fragment_enable_keyboard, LAYOUT_FRAGMENTENABLEKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.inputmethod.latin.R.layout.fragment_keyboard_main, LAYOUT_FRAGMENTKEYBOARDMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.inputmethod.latin.R.layout.fragment_keyboard_selection, LAYOUT_FRAGMENTKEYBOARDSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.inputmethod.latin.R.layout.fragment_keyboard_test, LAYOUT_FRAGMENTKEYBOARDTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.inputmethod.latin.R.layout.fragment_keyboard_theme, LAYOUT_FRAGMENTKEYBOARDTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.inputmethod.latin.R.layout.fragment_sound_and_vibration_settings, LAYOUT_FRAGMENTSOUNDANDVIBRATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.inputmethod.latin.R.layout.fragment_speak_and_translate, LAYOUT_FRAGMENTSPEAKANDTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.inputmethod.latin.R.layout.layout_language_item, LAYOUT_LAYOUTLANGUAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.inputmethod.latin.R.layout.layout_language_selection_bottom_sheet, LAYOUT_LAYOUTLANGUAGESELECTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.inputmethod.latin.R.layout.layout_native_ad_main, LAYOUT_LAYOUTNATIVEADMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.inputmethod.latin.R.layout.layout_native_ad_splash, LAYOUT_LAYOUTNATIVEADSPLASH);
  }

  /**
   * Builds the binding for a single inflated root view. It returns null for resource ids missing
   * from the table, throws if a known layout's root has no tag, and throws if the tag is not the
   * expected string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table yields 0, which skips the whole block and falls through to
    // return null rather than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only after the id is known to be one of these layouts, so views from
      // unknown layouts never need a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Worked example: a layoutId of R.layout.activity_main maps to code 2, and a root tag of
      // "layout/activity_main_0" then produces a new ActivityMainBindingImpl. Any other tag on
      // that view throws IllegalArgumentException, and the message includes the tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBRANCHING: {
          // The literal's equals is called with the tag as argument, so a tag that is not a
          // String, or is a String with different text, fails the check and throws below.
          if ("layout/activity_branching_0".equals(tag)) {
            return new ActivityBranchingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_branching is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
          if ("layout/activity_privacy_policy_0".equals(tag)) {
            return new ActivityPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMSOFSERVICE: {
          if ("layout/activity_terms_of_service_0".equals(tag)) {
            return new ActivityTermsOfServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms_of_service is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENABLEKEYBOARD: {
          if ("layout/fragment_enable_keyboard_0".equals(tag)) {
            return new FragmentEnableKeyboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enable_keyboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKEYBOARDMAIN: {
          if ("layout/fragment_keyboard_main_0".equals(tag)) {
            return new FragmentKeyboardMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_keyboard_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKEYBOARDSELECTION: {
          if ("layout/fragment_keyboard_selection_0".equals(tag)) {
            return new FragmentKeyboardSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_keyboard_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKEYBOARDTEST: {
          if ("layout/fragment_keyboard_test_0".equals(tag)) {
            return new FragmentKeyboardTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_keyboard_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKEYBOARDTHEME: {
          if ("layout/fragment_keyboard_theme_0".equals(tag)) {
            return new FragmentKeyboardThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_keyboard_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOUNDANDVIBRATIONSETTINGS: {
          if ("layout/fragment_sound_and_vibration_settings_0".equals(tag)) {
            return new FragmentSoundAndVibrationSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sound_and_vibration_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPEAKANDTRANSLATE: {
          if ("layout/fragment_speak_and_translate_0".equals(tag)) {
            return new FragmentSpeakAndTranslateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_speak_and_translate is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLANGUAGEITEM: {
          if ("layout/layout_language_item_0".equals(tag)) {
            return new LayoutLanguageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_language_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLANGUAGESELECTIONBOTTOMSHEET: {
          if ("layout/layout_language_selection_bottom_sheet_0".equals(tag)) {
            return new LayoutLanguageSelectionBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_language_selection_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNATIVEADMAIN: {
          if ("layout/layout_native_ad_main_0".equals(tag)) {
            return new LayoutNativeAdMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_native_ad_main is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNATIVEADSPLASH: {
          if ("layout/layout_native_ad_splash_0".equals(tag)) {
            return new LayoutNativeAdSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_native_ad_splash is invalid. Received: " + tag);
        }
      }
    }
    // Only ids missing from the table reach this line: every code from 1 to 15 has a case, and
    // every case either returns or throws.
    return null;
  }

  /**
   * Handles the multi-view form. A null or empty array returns null. For a known id, it only
   * checks that the first view has a tag, and no layout has a case here, so it returns null
   * whenever it does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the other views in the array are ignored.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a tag string into a layout resource id, returning 0 for a null or unrecognised tag. For
   * example, "layout/fragment_keyboard_test_0" yields R.layout.fragment_keyboard_test.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null here avoids the NullPointerException that auto-unboxing a missing Integer
    // would throw, and returns 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 is registered, and it maps to "_all"; any other id returns null from the
   * SparseArray.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list holding a new base-adapters mapper instance; the capacity of 1
   * matches the single entry added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Being a nested static holder, this table is built only when sKeys is first accessed, not when
   * the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * With an initial capacity of 15, HashMap uses a 16-slot table whose threshold is 12 at the
   * default 0.75 load factor. The 13th put therefore grows it once, to 32 slots.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      // Each key here must equal, character for character, the tag literal tested in the matching
      // switch case. Otherwise getLayoutId would return an id whose binding then fails the tag
      // check.
      sKeys.put("layout/activity_branching_0", com.android.inputmethod.latin.R.layout.activity_branching);
      sKeys.put("layout/activity_main_0", com.android.inputmethod.latin.R.layout.activity_main);
      sKeys.put("layout/activity_privacy_policy_0", com.android.inputmethod.latin.R.layout.activity_privacy_policy);
      sKeys.put("layout/activity_terms_of_service_0", com.android.inputmethod.latin.R.layout.activity_terms_of_service);
      sKeys.put("layout/fragment_enable_keyboard_0", com.android.inputmethod.latin.R.layout.fragment_enable_keyboard);
      sKeys.put("layout/fragment_keyboard_main_0", com.android.inputmethod.latin.R.layout.fragment_keyboard_main);
      sKeys.put("layout/fragment_keyboard_selection_0", com.android.inputmethod.latin.R.layout.fragment_keyboard_selection);
      sKeys.put("layout/fragment_keyboard_test_0", com.android.inputmethod.latin.R.layout.fragment_keyboard_test);
      sKeys.put("layout/fragment_keyboard_theme_0", com.android.inputmethod.latin.R.layout.fragment_keyboard_theme);
      sKeys.put("layout/fragment_sound_and_vibration_settings_0", com.android.inputmethod.latin.R.layout.fragment_sound_and_vibration_settings);
      sKeys.put("layout/fragment_speak_and_translate_0", com.android.inputmethod.latin.R.layout.fragment_speak_and_translate);
      sKeys.put("layout/layout_language_item_0", com.android.inputmethod.latin.R.layout.layout_language_item);
      sKeys.put("layout/layout_language_selection_bottom_sheet_0", com.android.inputmethod.latin.R.layout.layout_language_selection_bottom_sheet);
      sKeys.put("layout/layout_native_ad_main_0", com.android.inputmethod.latin.R.layout.layout_native_ad_main);
      sKeys.put("layout/layout_native_ad_splash_0", com.android.inputmethod.latin.R.layout.layout_native_ad_splash);
    }
  }
}
