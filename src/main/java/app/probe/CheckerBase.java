/*
 * Abstract base that joins CheckerInterface and ProbeCallback and adds no members.
 */
package app.probe;

import checker.CheckerInterface;
import checker.ProbeCallback;

public abstract class CheckerBase implements CheckerInterface, ProbeCallback {
}
