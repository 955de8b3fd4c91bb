/*
 * Empty marker interface that HomeContract.HomePresenter extends; it declares no methods.
 */
package io.virtualapp.abs;

public interface BasePresenter {
}
