/*
 * Base presenter holding the attached view, a LibraryComponent wrapping the shared MusicLibrary,
 * and a CompositeDisposable for RxJava subscriptions. detachView cancels those subscriptions and
 * drops the view.
 */
package com.mivobex.musicapple.os12.ui;

import io.reactivex.disposables.CompositeDisposable;

import com.mivobex.musicapple.os12.library.LibraryComponent;
import com.mivobex.musicapple.os12.library.MusicLibrary;

public abstract class BasePresenter<V extends BaseView> {
    protected LibraryComponent model;
    private V view;
    protected CompositeDisposable disposables;
    public BasePresenter(MusicLibrary musicLibrary) {
        disposables = new CompositeDisposable();
        this.model = new LibraryComponent(musicLibrary);
    }
    public void detachView() {
        // clear, unlike dispose, leaves the container usable, so the presenter can be attached
        // again and add new subscriptions.
        disposables.clear();
        view = null;
    }
    public void attachView(V view) {
        this.view = view;
    }
    /**
     * Returns null between detachView and the next attachView, so async callbacks must check it.
     */
    public V getView(){
        return view;
    }

}
