package app.ui.base;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Saves a subclass-supplied tag under "supportTag" and hands it back on restore.
 */
public abstract class TaggedFragment extends O00000Oo.O0000Ooo.O000000o.O0000OOo_2 {

    public TaggedFragment(){
        getClass().getSimpleName();
    }

    public abstract String provideTag();

    public abstract void restoreTag(String tag);

    @Override
    public void O00000o0(Bundle savedInstanceState) {
        super.O00000o0(savedInstanceState);
        // restoreTag is called only when saved state exists and holds a non-empty "supportTag".
        if (savedInstanceState != null) {
            final String supportTag = savedInstanceState.getString("supportTag");
            if (!TextUtils.isEmpty(supportTag)) {
                restoreTag(supportTag);
            }
        }
    }

    @Override
    public void O000OO00() {
        super.O000OO00();
    }

    @Override
    public void O00000Oo(Bundle savedInstanceState) {
        super.O00000Oo(savedInstanceState);
        O0000ooO();
    }

    @Override
    public void O000OOo0() {
        super.O000OOo0();
    }

    @Override
    public void O000OOo() {
        super.O000OOo();
    }

    /**
     * This writes the key that O00000o0 reads. A null tag is stored as null and later skipped as
     * empty.
     */
    @Override
    public void O00000oO(Bundle outState) {
        if (outState != null) {
            outState.putString("supportTag", provideTag());
        }
    }
}
