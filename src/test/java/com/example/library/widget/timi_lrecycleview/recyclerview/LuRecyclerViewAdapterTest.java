/*
 * Wraps an inner BaseRecyclerAdapter in LuRecyclerViewAdapter with one header view. It checks that
 * the header adds one to the item count, spans the full row of a two-column grid and gets the
 * header view itself as its holder. It also checks that inner items bind at positions shifted by
 * one, and that inner data notifications reach outer observers shifted by the header.
 */
package com.example.library.widget.timi_lrecycleview.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garratra.auction.base.BaseRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LuRecyclerViewAdapterTest {

    /**
     * A minimal inner adapter: each row is a bare TextView showing its string, built with the
     * mContext that BaseRecyclerAdapter provides.
     */
    private static class TextAdapter extends BaseRecyclerAdapter<String> {
        TextAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(mContext)) {
            };
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, int position, String data) {
            ((TextView) holder.itemView).setText(data);
        }
    }

    @Test
    public void itemsComeAfterTheHeaderAndChangesAreShiftedByIt() {
        Context context = RuntimeEnvironment.getApplication();
        TextAdapter inner = new TextAdapter(context);
        LuRecyclerViewAdapter adapter = new LuRecyclerViewAdapter(inner);
        View header = new View(context);
        adapter.addHeaderView(header);
        inner.setData(new ArrayList<>(Arrays.asList("a", "b", "c")));
        // Three items plus one header give a count of four.
        assertEquals(4, adapter.getItemCount());

        RecyclerView recyclerView = new RecyclerView(context);
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // After setAdapter, the manager's span lookup gives the header at position 0 both columns
        // and the item at position 1 a single column.
        assertEquals(2, manager.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, manager.getSpanSizeLookup().getSpanSize(1));

        // The header's view type yields a holder that wraps the very same header view, not a new
        // one.
        assertSame(header, adapter.createViewHolder(recyclerView, adapter.getItemViewType(0)).itemView);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(2));
        // Outer position 2 maps to inner position 1, which holds b.
        adapter.bindViewHolder(holder, 2);
        assertEquals("b", ((TextView) holder.itemView).getText().toString());

        final List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                events.add("insert " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                events.add("remove " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                events.add("change " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                events.add("move " + fromPosition + ">" + toPosition);
            }
        });
        // The notifications arrive in this order, each at the outer position, one past the inner
        // one. d appended at inner 3 arrives as an insert at 4, removing inner 0 arrives as a
        // remove at 1, and the range change and the move from swapping inner 0 and 1 also start at
        // 1.
        inner.addData(Arrays.asList("d"));
        inner.remove(0);
        inner.swapItem(0, 1);
        assertEquals(Arrays.asList("insert 4+1", "remove 1+1", "change 1+3", "move 1>2"), events);
    }
}
