// Stand-in for the TopOn / AnyThink ad SDK (com.anythink), which no registry serves.
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
}
