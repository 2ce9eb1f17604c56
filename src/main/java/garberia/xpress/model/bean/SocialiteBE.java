/*
 * Empty class with no fields or methods; only its type carries any meaning.
 */
package garberia.xpress.model.bean;

public class SocialiteBE {
}
