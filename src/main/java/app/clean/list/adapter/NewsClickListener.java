package app.clean.list.adapter;

import android.content.Intent;
import android.view.View;

import app.clean.finish.CleanFinishFragment;
import app.clean.finish.FragmentHolder;
import app.clean.process.callback.CleanOption;
import app.news.model.NewsItem;
import app.news.web.NewsWebActivity;

import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;
import com.weltenex.sd.jy.widget.customview.RecyclerViewPlus;

public class NewsClickListener implements View.OnClickListener {
    public final int position;

    public final RecommendAdapter adapter;
    public final RecyclerViewPlus.HeaderFooterAdapter.ItemViewHolder holder;

    public NewsClickListener(RecommendAdapter adapter, int position, RecyclerViewPlus.HeaderFooterAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CleanOption cleanOption = adapter.itemClickListener;
        int p = position;
        // itemClickListener is non-null here, since this listener is only attached when it is set.
        // It must be a FragmentHolder.
        FragmentHolder fragmentHolder = (FragmentHolder) cleanOption;
        // The page is looked up by position in the fragment's junk list. A position past its end
        // opens nothing, but the row is still marked read below.
        if (p < CleanFinishFragment.getJunkList(fragmentHolder.fragment).size()) {
            String url = ((NewsItem) CleanFinishFragment.getJunkList(fragmentHolder.fragment).get(p)).getNewsUrl();
            Intent intent = new Intent(fragmentHolder.fragment.getActivity(), NewsWebActivity.class);
            intent.putExtra("html", url);
            intent.putExtra("flag", 10);
            intent.putExtra("一键清理新闻", "垃圾清理新闻");
            ((SilverActivity) fragmentHolder.fragment.getActivity()).getInstance().setNewIntentReceived(false);
            fragmentHolder.fragment.startActivity(intent);
        }

        adapter.markItemRead(holder, position);
    }
}
