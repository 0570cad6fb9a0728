/*
 * Shows books in a RecyclerView, each cell with a cover, a badge and an action image, and forwards
 * taps to an OnBookClickListener. bindBook treats a book as downloaded when a file named by its
 * book code plus .zip exists under MyApp.dataPath. That result decides whether the action image
 * shows and what a cover tap reports. The badge and action images load once per holder at a size
 * derived from screen width, while covers load on every bind.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.TedBookListData;

import com.squareup.picasso.Picasso;
import app.player.core.ViewAnimations;
import app.res.LayoutIds;
import app.res.DrawableRes;
import app.res.ViewIds;

public class TedBookAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items;
    /**
     * Must be set through setListener before any tap, because each click handler calls it without
     * a null check.
     */
    private OnBookClickListener listener;

    /**
     * Taken once at construction as a seventh of screenWidth. Example: 1080 gives 154 px, and the
     * action image gets a third of that, 51 px.
     */
    private int thumbnailSize = (int) (MyApp.screenWidth / 7.0F);

    /**
     * onBookSelected receives the book code for a downloaded book and the literal "error"
     * otherwise; onDownloadClick receives only the position.
     */
    public interface OnBookClickListener {
        void onBookSelected(int position, String bookCode);

        void onDownloadClick(int position);
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {
        private ImageView actionView;
        private ImageView badgeView;
        private ImageView coverView;

        public BookViewHolder(View itemView) {
            super(itemView);

            coverView = itemView.findViewById(ViewIds.bookCoverImage);
            badgeView = itemView.findViewById(ViewIds.bookBadgeImage);
            actionView = itemView.findViewById(ViewIds.bookActionImage);

            // Loading these fixed images here rather than in bindBook decodes them once per holder
            // instead of on every scroll.
            Picasso.with(TedBookAdapter.this.context).load(DrawableRes.bookBadge).resize(TedBookAdapter.this.thumbnailSize, TedBookAdapter.this.thumbnailSize).into(badgeView);
            Picasso.with(TedBookAdapter.this.context).load(DrawableRes.bookAction).resize(TedBookAdapter.this.thumbnailSize / 3, TedBookAdapter.this.thumbnailSize / 3).into(actionView);
        }
    }

    public TedBookAdapter(Context c, List books) {
        this.items = books;
        this.context = c;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.itemTedBook, parent, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBook((BookViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setListener(OnBookClickListener onBookClickListener) {
        this.listener = onBookClickListener;
    }

    public void bindBook(BookViewHolder vh, int pos) {
        String book_code = ((TedBookListData) this.items.get(pos)).getBook_code();
        String book_cover = ((TedBookListData) this.items.get(pos)).getBook_cover();

        // Checked on every bind, so a download finished since the last bind shows up once the row
        // is rebound. Example: code B1 checks MyApp.dataPath + "B1.zip".
        boolean isDownloaded = new File(MyApp.dataPath + book_code + ".zip").exists();

        vh.badgeView.setVisibility(View.GONE);
        vh.actionView.setVisibility(isDownloaded ? View.VISIBLE : View.GONE);

        if (vh.coverView != null) {
            // RGB_565 stores 2 bytes per pixel instead of 4, halving cover memory. The same
            // drawable serves as the placeholder while loading and as the error image.
            Picasso.with(this.context)
                    .load(book_cover)
                    .placeholder(DrawableRes.bookCoverPlaceholder)
                    .config(Bitmap.Config.RGB_565)
                    .error(DrawableRes.bookCoverPlaceholder)
                    .into(vh.coverView);
            if (isDownloaded) {
                vh.coverView.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        ViewAnimations.bounce(v, 0);
                        // Rereads the code from items at click time, for the position captured at
                        // bind.
                        listener.onBookSelected(pos, ((TedBookListData) items.get(pos)).getBook_code());
                    }
                });
            } else {
                vh.coverView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ViewAnimations.bounce(v, 0);
                        listener.onBookSelected(pos, "error");
                    }
                });
            }
        }
        if (vh.actionView != null) {
            vh.actionView.setOnClickListener(

                    new View.OnClickListener() {
                        public void onClick(View v) {

                            listener.onDownloadClick(pos);
                        }
                    }
            );
        }
    }
}
