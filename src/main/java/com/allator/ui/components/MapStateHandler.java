package com.allator.ui.components;

import com.allator.data.beans.Place;

/**
 * State of the map screen's route picker. No A/B place gives EMPTY, one of them FILL_STARTED,
 * both FILLED; a route being shown is ROUTE_PROCESS. Every change is sent to the listener.
 */
public class MapStateHandler {

    public enum State {EMPTY, FILL_STARTED, FILLED, ROUTE_PROCESS}

    public enum PlaceMark {A, B}

    public interface onStateChanged {
        void stateChanged(State newState);

        void currentPlaceChanged(Place place);
    }

    private State state = State.EMPTY;
    private Place currentPlace, placeA, placeB;
    private onStateChanged listener;

    public void setStateListener(onStateChanged listener) {
        this.listener = listener;
    }

    public State getState() {
        return state;
    }

    /**
     * Sends the current state and place again, e.g. to fill a recreated view; the place not while
     * a route is shown, whose state hides it.
     */
    public void resumeState() {
        if (listener != null) {
            listener.stateChanged(state);
            if (state != State.ROUTE_PROCESS) listener.currentPlaceChanged(currentPlace);
        }
    }

    public Place getCurrentPlace() {
        return currentPlace;
    }

    public void setCurrentPlace(Place place) {
        currentPlace = place;
        if (listener != null) listener.currentPlaceChanged(place);
    }

    public Place getPlaceA() {
        return placeA;
    }

    public void setPlaceA(Place place) {
        placeA = place;
        updateFill();
    }

    public Place getPlaceB() {
        return placeB;
    }

    public void setPlaceB(Place place) {
        placeB = place;
        updateFill();
    }

    public boolean isANotNull() {
        return placeA != null;
    }

    public boolean isBNotNull() {
        return placeB != null;
    }

    /** Puts the current place into slot A or B. */
    public void setFromCurrent(PlaceMark mark) {
        if (mark == PlaceMark.A) setPlaceA(currentPlace);
        else setPlaceB(currentPlace);
    }

    public void setRouteStarted() {
        setState(State.ROUTE_PROCESS);
    }

    public void clearRoute() {
        placeA = null;
        placeB = null;
        setState(State.EMPTY);
    }

    private void updateFill() {
        int n = (placeA != null ? 1 : 0) + (placeB != null ? 1 : 0);
        setState(n == 0 ? State.EMPTY : n == 1 ? State.FILL_STARTED : State.FILLED);
    }

    private void setState(State newState) {
        state = newState;
        if (listener != null) listener.stateChanged(newState);
    }
}
