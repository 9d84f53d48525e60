package gradient.mylibrary;

/** Stand-in for the gradient-text library's sweep direction (see GradienTextView). */
public enum Orientation {
    LEFT_TO_RIGHT
}
