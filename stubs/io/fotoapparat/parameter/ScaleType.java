// Stand-in for Fotoapparat's ScaleType (io.fotoapparat.parameter.ScaleType), which no registry
// serves.
package io.fotoapparat.parameter;

/** How the preview fills its view. */
public enum ScaleType {
    CenterCrop, CenterInside
}
