/*
 * Shows FAQ entries in a RecyclerView as a flat list. A type 0 entry is a header and the type 1
 * entries after it are its child rows. Each header's toggle either moves its following child rows
 * out of the shared items list into the header's invisibleChildren, or puts them back. It then
 * notifies the RecyclerView of that exact range. invisibleChildren is the state: null means the
 * child rows are in the list, and non-null means they are held aside. The list passed to the
 * constructor is itself changed by toggling.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kr.seltelix.cm.data.FAQListData;

import app.player.core.ViewAnimations;
import app.res.LayoutIds;
import app.res.DrawableRes;
import app.res.ViewIds;

public class FaqAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items;
    LayoutInflater inflater;

    public class FaqViewHolder extends RecyclerView.ViewHolder {
        public ImageView arrowView;
        public View childContainer;
        public View childDivider;
        public AppCompatTextView childText;
        public FAQListData item;
        public LinearLayout toggleLayout;
        public AppCompatTextView titleView;

        /**
         * Both layouts use this one holder. Fields whose id is absent from the inflated layout
         * stay null, and bindItem touches only the header fields for type 0 and the child fields
         * for type 1.
         */
        public FaqViewHolder(View itemView) {
            super(itemView);
            this.toggleLayout = itemView.findViewById(ViewIds.faqToggleLayout);
            this.titleView = itemView.findViewById(ViewIds.faqTitleText);
            this.arrowView = itemView.findViewById(ViewIds.arrowImage);
            this.childText = itemView.findViewById(ViewIds.faqChildText);
            this.childContainer = itemView.findViewById(ViewIds.faqChildContainer);
            this.childDivider = itemView.findViewById(ViewIds.faqChildDivider);
        }
    }

    public FaqAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's type field is the view type, so onCreateViewHolder picks the header layout
        // for 0 and the child layout for any other value.
        return ((FAQListData) this.items.get(position)).type;
    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaqViewHolder(viewType == 0 ? this.inflater.inflate(LayoutIds.itemFaqParent, parent, false) : this.inflater.inflate(LayoutIds.itemFaqChild, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FaqViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void bindItem(FaqViewHolder holder, int i) {
        FAQListData item = (FAQListData) this.items.get(i);
        switch (item.getType()) {
            case 0:
                holder.item = item;
                holder.titleView.setText(item.text);
                // The arrow and container are restored on every bind, because a recycled holder
                // may carry another header's state. While children are listed the arrow is at 90
                // degrees and the container is GONE; while they are held aside the arrow is at -90
                // and the container is VISIBLE.
                if (item.invisibleChildren == null) {
                    holder.arrowView.setRotation(90.0f);
                    holder.arrowView.setImageResource(DrawableRes.arrowExpand);
                    holder.childContainer.setVisibility(View.GONE);
                } else {
                    holder.arrowView.setRotation(-90.0f);
                    holder.arrowView.setImageResource(DrawableRes.arrowExpand);
                    holder.childContainer.setVisibility(View.VISIBLE);
                }
                holder.toggleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewAnimations.bounce(holder.titleView, 0);
                        if (item.invisibleChildren == null) {
                            // Move the child rows that follow this header out of the list
                            item.invisibleChildren = new ArrayList<>();
                            // The position is looked up at click time because earlier toggles
                            // shift positions. holder.item is the entry this holder was last bound
                            // to.
                            int headerIndex = items.indexOf(holder.item);
                            int removedCount = 0;
                            int childIndex;
                            // Each removal is at headerIndex + 1, which pulls the next row into
                            // that slot, until a non-child row or the list end is reached.
                            // Example: a header at 2 with children at 3 and 4 and a header at 5
                            // removes index 3 twice, then reports the range (3, 2). A header with
                            // no children still gets an empty list, so its next click inserts 0
                            // rows.
                            while (true) {
                                int size = items.size();
                                childIndex = headerIndex + 1;
                                if (size <= childIndex || ((FAQListData) items.get(childIndex)).type != 1) {
                                    break;
                                }
                                item.invisibleChildren.add((FAQListData) items.remove(childIndex));
                                removedCount++;
                            }
                            notifyItemRangeRemoved(childIndex, removedCount);
                            holder.arrowView.setRotation(-90.0f);
                            holder.arrowView.setImageResource(DrawableRes.arrowExpand);
                            holder.childContainer.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Put the hidden child rows back right after this header
                        int headerIndex = items.indexOf(holder.item);
                        int firstChildIndex = headerIndex + 1;
                        int insertIndex = firstChildIndex;
                        for (FAQListData child : item.invisibleChildren) {
                            items.add(insertIndex, child);
                            insertIndex++;
                        }
                        // insertIndex ends one past the last inserted child, so this count equals
                        // the number of held children. Re-adding the example's two children moves
                        // insertIndex from 3 to 5, giving (5 - 2) - 1 = 2.
                        notifyItemRangeInserted(firstChildIndex, (insertIndex - headerIndex) - 1);
                        holder.arrowView.setRotation(90.0f);
                        holder.arrowView.setImageResource(DrawableRes.arrowExpand);
                        holder.childContainer.setVisibility(View.GONE);
                        // This is cleared only after the rows are back in items, which returns the
                        // header to the listed state.
                        item.invisibleChildren = null;
                    }
                });
                return;
            case 1:
                holder.childText.setText(item.text);
                holder.childDivider.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }
}
