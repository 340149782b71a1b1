package com.caldelia.sheban.core.util

import java.io.Serializable

/**
 * 所有 商业实体类（Entity）和 数据实体类（Model） 基类.
 */
interface BaseModel : Keep, Serializable
