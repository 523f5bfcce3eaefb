/*
 * Shows a fixed, built-in list of department titles in a vertical RecyclerView through
 * PartmentAdapter. The view is inflated in onCreateView; in onActivityCreated, initView wires up
 * the list and the adapter, and initData then fills it. Every row opens DoingActivity when tapped,
 * whichever row it is.
 */
package com.gartavio.renda.Partment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartavio.renda.DoingActivity;
import com.gartavio.renda.R;
import com.bradalio.Base.BaseFragment;

import java.util.ArrayList;

public class PartmentFragment extends BaseFragment {
    private RecyclerView partmentRecyclerView;
    private PartmentAdapter partmentAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment_contacts layout must contain the partment_recyclerview list that initView
        // looks up.
        return inflater.inflate(R.layout.fragment_contacts,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initData hands its list to partmentAdapter, which is only created in
        // initView.
        initView();
        initData();
    }

    /**
     * Builds twenty-two entries in display order, all set in code with no outside source. None
     * sets a drawable, so each keeps 0 and the adapter shows its default icon for every row.
     */
    private void initData(){
        ArrayList<PartmentModel> partmentModelArrayList = new ArrayList<>();

        PartmentModel partmentModel = new PartmentModel();
        partmentModel.setPartmentTitle("办公厅秘书处");
        partmentModelArrayList.add(partmentModel);

        PartmentModel partmentModel1 = new PartmentModel();
        partmentModel1.setPartmentTitle("办公厅人事处");
        partmentModelArrayList.add(partmentModel1);

        PartmentModel partmentModel2 = new PartmentModel();
        partmentModel2.setPartmentTitle("机关党委（工会）");
        partmentModelArrayList.add(partmentModel2);

        PartmentModel partmentModel3 = new PartmentModel();
        partmentModel3.setPartmentTitle("办公厅行政处");
        partmentModelArrayList.add(partmentModel3);

        PartmentModel partmentModel4 = new PartmentModel();
        partmentModel4.setPartmentTitle("办公厅机要文书处");
        partmentModelArrayList.add(partmentModel4);

        PartmentModel partmentModel6 = new PartmentModel();
        partmentModel6.setPartmentTitle("办公厅信访办公室");
        partmentModelArrayList.add(partmentModel6);

        PartmentModel partmentModel7 = new PartmentModel();
        partmentModel7.setPartmentTitle("办公厅离退休干部处");
        partmentModelArrayList.add(partmentModel7);

        PartmentModel partmentModel8 = new PartmentModel();
        partmentModel8.setPartmentTitle("法规工作室综合处");
        partmentModelArrayList.add(partmentModel8);

        PartmentModel partmentModel9 = new PartmentModel();
        partmentModel9.setPartmentTitle("法规工作室一处");
        partmentModelArrayList.add(partmentModel9);

        PartmentModel partmentModel10 = new PartmentModel();
        partmentModel10.setPartmentTitle("法规工作室二处");
        partmentModelArrayList.add(partmentModel10);

        PartmentModel partmentModel11 = new PartmentModel();
        partmentModel11.setPartmentTitle("研究室综合调研处");
        partmentModelArrayList.add(partmentModel11);

        PartmentModel partmentModel12 = new PartmentModel();
        partmentModel12.setPartmentTitle("研究室宣传处");
        partmentModelArrayList.add(partmentModel12);

        PartmentModel partmentModel13 = new PartmentModel();
        partmentModel13.setPartmentTitle("内务司法委员会办公室");
        partmentModelArrayList.add(partmentModel13);

        PartmentModel partmentModel14 = new PartmentModel();
        partmentModel14.setPartmentTitle("财政经济委员会办公室");
        partmentModelArrayList.add(partmentModel14);

        PartmentModel partmentModel15 = new PartmentModel();
        partmentModel15.setPartmentTitle("教育科学文化卫生委员会办公室");
        partmentModelArrayList.add(partmentModel15);

        PartmentModel partmentModel16 = new PartmentModel();
        partmentModel16.setPartmentTitle("城乡建设与环境保护委员会办公室");
        partmentModelArrayList.add(partmentModel16);

        PartmentModel partmentModel17 = new PartmentModel();
        partmentModel17.setPartmentTitle("农村委员会办公室");
        partmentModelArrayList.add(partmentModel17);

        PartmentModel partmentModel18 = new PartmentModel();
        partmentModel18.setPartmentTitle("民族宗教侨务外事委员会办公室");
        partmentModelArrayList.add(partmentModel18);

        PartmentModel partmentModel19 = new PartmentModel();
        partmentModel19.setPartmentTitle("人事任免委员会办公室");
        partmentModelArrayList.add(partmentModel19);

        PartmentModel partmentModel20 = new PartmentModel();
        partmentModel20.setPartmentTitle("预算工作委员会办公室");
        partmentModelArrayList.add(partmentModel20);

        PartmentModel partmentModel21 = new PartmentModel();
        partmentModel21.setPartmentTitle("代表工作委员会办公室");
        partmentModelArrayList.add(partmentModel21);

        PartmentModel partmentModel22 = new PartmentModel();
        partmentModel22.setPartmentTitle("机关事务服务中心");
        partmentModelArrayList.add(partmentModel22);

        // The adapter keeps this list instead of copying it, and the explicit notify is what makes
        // the rows appear.
        partmentAdapter.setPartmentModelArrayList(partmentModelArrayList);
        partmentAdapter.notifyDataSetChanged();
    }

    private void initView(){
        // getView() is not null here, because onActivityCreated runs after onCreateView has
        // returned the inflated layout.
        partmentRecyclerView = (RecyclerView)getView().findViewById(R.id.partment_recyclerview);
        // A LinearLayoutManager with its default settings lays the rows out vertically.
        partmentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        partmentAdapter = new PartmentAdapter(getActivity());
        partmentRecyclerView.setAdapter(partmentAdapter);
        partmentAdapter.setOnParmentClickListener(new PartmentAdapter.OnParmentClickListener() {
            @Override
            public void onItemClickListener(int position) {
                Intent intent = new Intent(getActivity(),DoingActivity.class);
                startActivity(intent);
            }
        });
    }
}
