// Stand-in for PictureSelector 2.5's com.luck.picture.lib.engine.ImageEngine. The stand-in picker hands the choice to the
// system's image picker, which draws its own grid, so no image loading is asked of the engine.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
