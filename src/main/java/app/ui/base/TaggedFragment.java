/*
 * Fragment that keeps a string tag across recreation. onSaveInstanceState stores provideTag()
 * under "supportTag", and onCreate passes a saved non-empty value to restoreTag. Subclasses decide
 * where the tag lives and what it means.
 */
package app.ui.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

public abstract class TaggedFragment extends Fragment {

    /**
     * Taken from the runtime class, so a subclass named SettingsFragment gets "SettingsFragment",
     * whatever provideTag returns.
     */
    public final String fragmentTag;

    public TaggedFragment(){
        fragmentTag = getClass().getSimpleName();
    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    public abstract String provideTag();

    public abstract void restoreTag(String tag);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            final String supportTag = savedInstanceState.getString("supportTag");
            // A missing key yields null, and null or "" skips restoreTag, leaving the subclass's
            // default tag in place.
            if (!TextUtils.isEmpty(supportTag)) {
                restoreTag(supportTag);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This writes the key that onCreate reads. A null tag is stored as null and later skipped as
     * empty.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putString("supportTag", provideTag());
        }
    }
}
