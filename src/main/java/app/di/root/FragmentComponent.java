package app.di.root;

import com.weltenex.sd.jy.mvp.view.fragment.AgentWebFragment;

public interface FragmentComponent {
    void inject(AgentWebFragment fragment);
}
