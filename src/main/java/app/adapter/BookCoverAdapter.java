/*
 * Shows book covers in a RecyclerView for the books whose book_yn is "y". Each bind loads the
 * cover with Picasso, from a local file when coverBaseUrl is empty and from coverBaseUrl
 * otherwise. Both load callbacks then call updateDownloadMark, which shows a badge when the book's
 * zip exists under MyApp.dataPath; a failed load also shows the book's name in place of the cover.
 * Taps on the cover or the badge go to the OnBookActionListener given to setListener, with the
 * item's index in the unfiltered source list. setListener has to be called before any tap, since
 * the click handlers call the listener without a check.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.AudioBookData;

import app.player.core.DefaultPreferences;
import app.player.core.ViewAnimations;
import app.res.R;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class BookCoverAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Filtered list that every adapter position indexes into; source keeps the caller's list only
     * for indexOf lookups.
     */
    private List items;
    private List source;
    private String coverBaseUrl;
    /**
     * One seventh of the screen width, e.g. 1080px gives 154px; only used to size the download
     * badge.
     */
    private int coverSize = (int) (MyApp.screenWidth / 7f);
    private OnBookActionListener listener;

    public interface OnBookActionListener {
        /**
         * bookCode is the item's code when its status is "1", and the literal "error" otherwise.
         */
        void onBookSelected(int position, String bookCode);

        void onInfoClicked(int position);
    }

    public BookCoverAdapter(Context context, String coverBaseUrl, List items) {
        // Only items whose book_yn is "y", ignoring case, are kept. Positions refer to this
        // filtered copy; the listener gets the item's index in the caller's list. A null book_yn
        // drops the item.
        this.items = filterEnabled(items);
        this.source = items;
        this.coverBaseUrl = coverBaseUrl;
        this.context = context;
    }

    /**
     * Each element is cast to BookCoverData, so any other type throws ClassCastException. Kept
     * items stay in input order.
     */
    private List filterEnabled(List items) {
        List filtered = new ArrayList();
        for (Object obj : items) {
            AudioBookData.BookCoverData data = (AudioBookData.BookCoverData) obj;
            if ("y".equalsIgnoreCase(data.getBook_yn())) {
                filtered.add(data);
            }
        }
        return filtered;
    }

    @Override
    public BookCoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_book_cover, parent, false);
        return new BookCoverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBookCover((BookCoverViewHolder) holder, position);
    }

    public void bindBookCover(BookCoverViewHolder holder, int position) {
        // Always true for items that came through filterEnabled, so every bound item takes this
        // branch.
        if (((AudioBookData.BookCoverData) items.get(position)).getBook_yn().equalsIgnoreCase("y")) {
            if (BookCoverViewHolder.getCoverView(holder) != null) {
                // Local cover path is MyApp.imagePath, then "s_", the book code and ".jpg", e.g.
                // code "A1" gives imagePath + "s_A1.jpg".
                String localFile = MyApp.imagePath + "s_" + ((AudioBookData.BookCoverData) items.get(position)).getBook_code() + ".jpg";

                // Only "out" books show the info button. Its image tells whether the path saved in
                // DefaultPreferences under the book code names an existing file. Other types hide
                // the button with INVISIBLE, which keeps its space.
                if (((AudioBookData.BookCoverData) items.get(position)).getBook_type().equalsIgnoreCase("out")) {
                    String code = ((AudioBookData.BookCoverData) items.get(position)).getBook_code();
                    String path = DefaultPreferences.getDefaultString(context, code);
                    boolean exists = !TextUtils.isEmpty(path) && new File(path).exists();
                    BookCoverViewHolder.getInfoButton(holder).setVisibility(View.VISIBLE);
                    BookCoverViewHolder.getInfoButton(holder).setImageResource(exists ? R.drawable.back_icon : R.drawable.book_cover_noneinfo);
                } else {
                    BookCoverViewHolder.getInfoButton(holder).setVisibility(View.INVISIBLE);
                }

                if (TextUtils.isEmpty(coverBaseUrl)) {
                    Picasso.with(context)
                            .load("file://" + localFile)
                            .placeholder(R.drawable.none_cover)
                            .config(Bitmap.Config.RGB_565)
                            .error(R.drawable.none_cover)
                            .into(BookCoverViewHolder.getCoverView(holder), new Callback() {
                                @Override
                                public void onSuccess() {
                                    // On success the container's background is cleared to
                                    // transparent and the fallback title hidden, leaving just the
                                    // cover.
                                    BookCoverViewHolder.getContainer(holder).setBackgroundColor(0);
                                    BookCoverViewHolder.getTitleView(holder).setVisibility(android.view.View.GONE);
                                    updateDownloadMark(BookCoverAdapter.this, holder, position);
                                }

                                @Override
                                public void onError() {
                                    // On failure the error drawable stays in place and the book
                                    // name is written over it, so the book can still be told
                                    // apart.
                                    updateDownloadMark(BookCoverAdapter.this, holder, position);
                                    BookCoverViewHolder.getTitleView(holder).setVisibility(android.view.View.VISIBLE);
                                    BookCoverViewHolder.getTitleView(holder).setText(((AudioBookData.BookCoverData) items.get(position)).getBook_name());
                                }
                            });
                } else {
                    // The remote URL uses book_cover, not book_code as the local path does: base,
                    // then book_cover, then ".jpg".
                    String remoteUrl = coverBaseUrl + ((AudioBookData.BookCoverData) items.get(position)).getBook_cover() + ".jpg";
                    Picasso.with(context)
                            .load(remoteUrl)
                            .placeholder(R.drawable.none_cover)
                            .config(Bitmap.Config.RGB_565)
                            .error(R.drawable.none_cover)
                            .into(BookCoverViewHolder.getCoverView(holder), new Callback() {
                                @Override
                                public void onSuccess() {
                                    BookCoverViewHolder.getContainer(holder).setBackgroundColor(0);
                                    BookCoverViewHolder.getTitleView(holder).setVisibility(android.view.View.GONE);
                                    updateDownloadMark(BookCoverAdapter.this, holder, position);
                                }

                                @Override
                                public void onError() {
                                    updateDownloadMark(BookCoverAdapter.this, holder, position);
                                    BookCoverViewHolder.getTitleView(holder).setVisibility(android.view.View.VISIBLE);
                                    BookCoverViewHolder.getTitleView(holder).setText(((AudioBookData.BookCoverData) items.get(position)).getBook_name());
                                }
                            });
                }

                // Set again on every bind, so a recycled holder's old listener is replaced. The
                // click bounces the tapped view and reports the item's index in source; indexOf
                // finds the first equal element, so a book listed twice reports its first index.
                BookCoverViewHolder.getContainer(holder).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        ViewAnimations.bounce(v, 0);
                        if (((AudioBookData.BookCoverData) items.get(position)).getStatus().equals("1")) {
                            listener.onBookSelected(source.indexOf(items.get(position)), ((AudioBookData.BookCoverData) items.get(position)).getBook_code());
                        } else {
                            listener.onBookSelected(source.indexOf(items.get(position)), "error");
                        }
                    }
                });
            }

            if (BookCoverViewHolder.getDownloadMark(holder) != null) {
                // Also replaced on every bind, so the reported index belongs to the item now in
                // this holder.
                BookCoverViewHolder.getDownloadMark(holder).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        // Reports only the index in the caller's list. The listener looks up the
                        // book itself.
                        listener.onInfoClicked(source.indexOf(items.get(position)));
                    }
                });
            }
        }
    }

    private void showDownloadMark(BookCoverViewHolder holder, int position) {
        // The zip path is MyApp.dataPath, then the book code, then ".zip".
        File file = new File(MyApp.dataPath + ((AudioBookData.BookCoverData) items.get(position)).getBook_code() + ".zip");

        // Hidden first, so a recycled holder does not keep a badge from a book that has a zip when
        // this one has none.
        BookCoverViewHolder.getDownloadMark(holder).setVisibility(android.view.View.GONE);

        if (file.exists()) {
            BookCoverViewHolder.getDownloadMark(holder).setVisibility(android.view.View.VISIBLE);
            Picasso.with(context)
                    .load(R.drawable.book_download_ok)
                    .resize(coverSize / 3, coverSize / 3)
                    .into(BookCoverViewHolder.getDownloadMark(holder));
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered items, not the caller's list.
        return items.size();
    }

    public void setListener(OnBookActionListener listener) {
        this.listener = listener;
    }

    public class BookCoverViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private ImageView coverView;
        private ImageView stateView;
        private ImageView downloadMark;
        private AppCompatTextView titleView;
        private ImageView infoButton;

        /**
         * Looks up the cell's views once, when the row is inflated.
         */
        public BookCoverViewHolder(android.view.View view) {
            super(view);
            this.container = (RelativeLayout) view.findViewById(R.id.book_cover_layout);
            this.coverView = (ImageView) view.findViewById(R.id.book_cover_image);
            this.stateView = (ImageView) view.findViewById(R.id.book_cover_state);
            this.downloadMark = (ImageView) view.findViewById(R.id.book_download_mark);
            this.titleView = (AppCompatTextView) view.findViewById(R.id.book_cover_title);
            this.infoButton = (ImageView) view.findViewById(R.id.book_cover_info);
        }

        static RelativeLayout getContainer(BookCoverViewHolder holder) {
            return holder.container;
        }

        static ImageView getCoverView(BookCoverViewHolder holder) {
            return holder.coverView;
        }

        static ImageView getInfoButton(BookCoverViewHolder holder) {
            return holder.infoButton;
        }

        static ImageView getDownloadMark(BookCoverViewHolder holder) {
            return holder.downloadMark;
        }

        static AppCompatTextView getTitleView(BookCoverViewHolder holder) {
            return holder.titleView;
        }
    }

    /**
     * The image-load callbacks call this to run showDownloadMark.
     */
    static void updateDownloadMark(BookCoverAdapter adapter, BookCoverViewHolder holder, int position) {
        adapter.showDownloadMark(holder, position);
    }

    /**
     * Static accessors for the filtered list and the current listener, which is null until
     * setListener is called.
     */
    static List getItems(BookCoverAdapter adapter) {
        return adapter.items;
    }

    static OnBookActionListener getListener(BookCoverAdapter adapter) {
        return adapter.listener;
    }
}
