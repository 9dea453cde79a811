// Stand-in for the Unit type of Fotoapparat's result callbacks (kotlin.Unit), which no registry
// serves here, under the name its callers use.
package io.fotoapparat.result;

/** The "no value" a result callback returns. */
public final class UnitResult {
    public static final UnitResult INSTANCE = new UnitResult();

    private UnitResult() {
    }
}
