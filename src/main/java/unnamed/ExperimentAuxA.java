/*
 * Empty implementation of ExperimentTokens.ExperimentAux; ExperimentTokens keeps one shared
 * instance of it.
 */
package unnamed;

final class ExperimentAuxA implements ExperimentTokens.ExperimentAux {
}
