/*
 * Report request naming a target by uid and target type, with a numeric report type, free-text
 * content and optional image URLs.
 */
package com.caldelia.sheban.net.model.homepage;

import com.caldelia.sheban.net.model.BaseRequest;

import java.util.List;

public final class AddReportRequest extends BaseRequest {
    //- 11内容含非法内容
    //- 12内容或照片视频与当前人不符
    //- 13不发起真实约会
    //- 14其他违法犯罪行为
    public int report_type;
    public String target_uid;
    public int target_type;// 1、2、3动态、个人资料、评论;
    //真实举报内容,可包含表情，不宜过长
    public String content;
    public List<String> img_urls;
}
