// Stand-in for Lottie: a listener for one result (here the failure of an animation load).
package com.airbnb.lottie;

public interface LottieListener<T> {
    void onResult(T result);
}
