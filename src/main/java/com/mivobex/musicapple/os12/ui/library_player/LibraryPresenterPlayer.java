/*
 * Fetches the library content from the MusicLibrary model on each loadLibrary call and passes its
 * items and songs to the attached view. Each subscription is added to the inherited disposables.
 */
package com.mivobex.musicapple.os12.ui.library_player;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.mivobex.musicapple.os12.library.MusicLibrary;
import com.mivobex.musicapple.os12.model.SearchResults;
import com.mivobex.musicapple.os12.ui.BasePresenter;

class LibraryPresenterPlayer extends BasePresenter<LibraryViewPlayer> {

  LibraryPresenterPlayer(MusicLibrary musicLibrary) {
    super(musicLibrary);
  }

  void loadLibrary() {
    model.getLibraryContent().subscribe(new SingleObserver<SearchResults>() {
      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onSuccess(SearchResults searchResults) {
        // getView must still return an attached view when the result arrives.
        getView().showLibrary(searchResults.getItems(), searchResults.getSongs());
      }

      @Override
      public void onError(Throwable e) {

      }
    });
  }
}
