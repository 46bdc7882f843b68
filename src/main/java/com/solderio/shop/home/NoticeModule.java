/*
 * Shows a home-screen strip of notices in a rotating AutoTextView2. loadData fetches notices
 * through ApiService, keeps only the first notice's content list as the module's data source, and
 * hides the whole module when there is nothing to show. The ViewHolder turns that list into the
 * rotating text and, on a click, opens whatever the currently shown item points to.
 */
package com.solderio.shop.home;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solderio.shop.R;
import com.solderio.shop.bean.GonggaoItem;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.model.Notice;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.AutoTextView2;

import java.util.ArrayList;
import java.util.List;

/*
 * 公告
 */

public class NoticeModule extends Module<List<GonggaoItem>, NoticeModule.ViewHolder> {




    public NoticeModule() {
        super(R.layout.fragment_home_module_notice);
    }

    @Override
    protected ViewHolder createViewHolder(View moduleView) {
        return new ViewHolder(moduleView);
    }

    @Override
    public void loadData() {

        ApiService.getInstance().getNotice().enqueue(new ApiServiceCallback<List<Notice>>() {
            @Override
            public void onSuccessful(List<Notice> data) {
                // Four cases hide the module and clear the data: a null list, no notices, or a
                // first notice whose content is null or empty. For example, a response of two
                // notices where only the second has content is still treated as empty.
                if(data==null||data.size()==0||data.get(0).getContent()==null||data.get(0).getContent().size()==0){
                    viewHolder.getItemView().setVisibility(View.GONE);
                    setDataSource(null);
                }else{
                    viewHolder.getItemView().setVisibility(View.VISIBLE);
                    setDataSource(data.get(0).getContent());
                }
            }
        });
    }

    class ViewHolder extends ModuleViewHolder<List<GonggaoItem>> {



        @BindView(R.id.notice_info)
        AutoTextView2 noticeInfoTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void refresh() {
            List<String> arrayList = new ArrayList<>();
            // Each item's getImg value becomes one line of the rotating text, in list order, so a
            // line's index matches the item's index in dataSource.
            for (int i = 0; i < dataSource.size(); i++) {
                arrayList.add(dataSource.get(i).getImg());
            }
            noticeInfoTxt.setTextList(arrayList);
        }


        @OnClick(R.id.notice_info)
        void show(){
            // Reads the static AutoTextView2.shownIndex as the index into dataSource. It must stay
            // below dataSource's size, or the get calls throw.
            String url=dataSource.get(AutoTextView2.shownIndex).getId();

            ActivityDistributor.sign(dataSource.get(AutoTextView2.shownIndex).getSign(),
                    dataSource.get(AutoTextView2.shownIndex).getType1(),
                    dataSource.get(AutoTextView2.shownIndex).getType2(), url, getContext());

        }
    }


}
