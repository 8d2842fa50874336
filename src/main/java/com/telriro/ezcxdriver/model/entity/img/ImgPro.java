/*
 * Holds a single image URL in a public field and has no methods.
 */
package com.telriro.ezcxdriver.model.entity.img;

public class ImgPro {

    public String imgUrl;
}
