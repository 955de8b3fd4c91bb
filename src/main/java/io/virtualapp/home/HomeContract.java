/*
 * Holds the home screen's presenter type, which adds nothing to BasePresenter.
 */
package io.virtualapp.home;

import io.virtualapp.abs.BasePresenter;

public interface HomeContract {
    interface HomePresenter extends BasePresenter {
    }
}
