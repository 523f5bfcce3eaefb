/*
 * Shows the office list screen. It inflates the layout, gives the list a vertical linear layout
 * and an OffieceAdapter, and opens another screen when a title row is tapped. The adapter hands
 * over the row position, where 1 is the first title.
 */
package com.gartavio.renda.PersonOffice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.gartavio.renda.DoingActivity;
import com.gartavio.renda.FlowForm.FlowFormActivity;
import com.gartavio.renda.R;
import com.bradalio.Base.BaseAppCompatActivity;

public class PersonOffieceActivity extends BaseAppCompatActivity {
    private RecyclerView officeRecyclerView;
    private OffieceAdapter offieceAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_office);
        initView();
    }

    private void initView() {
        officeRecyclerView = findViewById(R.id.office_recyclerview);
        officeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        offieceAdapter = new OffieceAdapter(this);
        officeRecyclerView.setAdapter(offieceAdapter);
        offieceAdapter.setOfficeClickListener(new OffieceAdapter.OnOfficeClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Position 1, the first title row, opens FlowFormActivity, and every other title
                // row opens DoingActivity. The header row gets no click handler, so position 0
                // never arrives here.
                if (position ==1){
                    Intent intent = new Intent(PersonOffieceActivity.this, FlowFormActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(PersonOffieceActivity.this, DoingActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
