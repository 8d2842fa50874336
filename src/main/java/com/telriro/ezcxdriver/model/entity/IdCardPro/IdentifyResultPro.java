package com.telriro.ezcxdriver.model.entity.IdCardPro;

import com.telriro.ezcxdriver.model.entity.user.driver.idcard.IdCardFaceVo;

/**
 * The recognition result of an ID card's face: the fields of IdCardFaceVo.
 */
public class IdentifyResultPro extends IdCardFaceVo {
}
