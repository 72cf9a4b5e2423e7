/*
 * Callbacks BookPresenter uses for the bookshelf: the user's books, banners, a book's details, and
 * the outcome of binding a book.
 */
package com.spark.peak.coolibookbackup;

import com.spark.peak.bean.BannerBean;
import com.spark.peak.bean.BookBean;

import java.util.List;

public interface BookContract2 {

    interface BookView {
        void onBooksLoaded(List<BookBean> books);

        void onBookBindRequested();

        void showBookInfo(BookBean book);

        void onBannersLoaded(List<BannerBean> banners);

        void showMessage(String message);

        void hideLoading();

        void onBindFailed(String info);
    }
}
