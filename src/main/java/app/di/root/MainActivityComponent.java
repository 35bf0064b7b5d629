package app.di.root;

import com.weltenex.sd.jy.mvp.view.activity.MainActivity;

public interface MainActivityComponent {
    void inject(MainActivity activity);
}
