// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.core.exceptions;

public class UnavailableException extends Exception {
}
