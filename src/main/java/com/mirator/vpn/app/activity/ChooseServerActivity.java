/*
 * Lists the countries the backend returns and hands the tapped one back to the caller as an
 * activity result. onCreate shows a progress bar and asks m9.g().d().countries for the list. On
 * success it fills the RecyclerView through RegionsAdapter; an error only hides the bar and leaves
 * the list empty. A tap runs choose, which puts the country into the result as Gson JSON and
 * finishes.
 */
package com.mirator.vpn.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.mirator.vpn.app.R;

import e.a.i.d.f.f_2;
import e.a.m.m9;
import e.a.q.q.b_2;
import e.a.q.t.r;

import java.util.List;

public class ChooseServerActivity extends AppCompatActivity {
    RecyclerView regionsRecyclerView;
    ProgressBar regionsProgressBar;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_server);
        // bind must run before the two view fields are used, since it is what assigns them.
        unbinder = ButterKnife.bind(this);
        regionsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        regionsProgressBar.setVisibility(View.VISIBLE);
        m9.g().d().countries(new b_2<List<f_2>>() {
            @Override
            public void a(@NonNull r error) {
                regionsProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void b(@NonNull List<f_2> countries) {
                regionsProgressBar.setVisibility(View.GONE);
                regionsRecyclerView.setAdapter(new RegionsAdapter(countries));
            }
        });
    }

    private void choose(f_2 country) {
        Bundle bundle = new Bundle();
        // The caller reads the "Bundle" extra and then its "Country_data" string, so these keys
        // and the SelectedServer field names make up the format; ignored is always false from
        // here.
        bundle.putString("Country_data", new Gson().toJson(new SelectedServer(country, false)));
        setResult(RESULT_OK, new Intent().putExtra("Bundle", bundle));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the bound views; a second unbind of the same binding throws
        // IllegalStateException, so this runs once.
        unbinder.unbind();
        super.onDestroy();
    }

    private class RegionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<f_2> countries;

        RegionsAdapter(List<f_2> countries) {
            this.countries = countries;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Padding is in raw pixels, not dp.
            row.setPadding(48, 48, 48, 48);
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            f_2 country = countries.get(position);
            ((TextView) holder.itemView).setText(country.a());
            // Rows are recycled, so the listener is set again on every bind and captures the
            // country shown now; with US, DE and JP, a tap on position 1 chooses DE.
            holder.itemView.setOnClickListener(row -> choose(country));
        }

        @Override
        public int getItemCount() {
            return countries.size();
        }
    }
}
