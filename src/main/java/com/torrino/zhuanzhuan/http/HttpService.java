/*
 * Declares the app's server API as a Retrofit interface in which each method is one POST endpoint,
 * and Retrofit generates the implementation from the annotations. Every method returns an RxJava 2
 * Observable of a Root envelope whose type argument is the payload: a single entity, a plain List,
 * or a ListRoot for paged results. Arguments go out as form fields under @FormUrlEncoded, or as
 * one multipart part for the upload, and methods without arguments send an empty POST. Overloads
 * of video/get_list, comic/get_list, banner/get_list, topic/get_list and user/sendques differ only
 * in which fields they send.
 */
package com.torrino.zhuanzhuan.http;

import com.leibown.base.http.Root;
import com.torrino.zhuanzhuan.entity.ADConfigEntity;
import com.torrino.zhuanzhuan.entity.BannerEntity;
import com.torrino.zhuanzhuan.entity.BarrageEntity;
import com.torrino.zhuanzhuan.entity.ChannelEntity;
import com.torrino.zhuanzhuan.entity.CollectEntity;
import com.torrino.zhuanzhuan.entity.ComicSectionEntity;
import com.torrino.zhuanzhuan.entity.ComicsEntity;
import com.torrino.zhuanzhuan.entity.CommentEntity;
import com.torrino.zhuanzhuan.entity.DynamicEntity;
import com.torrino.zhuanzhuan.entity.EpisodesEntity;
import com.torrino.zhuanzhuan.entity.ListRoot;
import com.torrino.zhuanzhuan.entity.MessageEntity;
import com.torrino.zhuanzhuan.entity.MovieSourceEntity;
import com.torrino.zhuanzhuan.entity.PlaceEntity;
import com.torrino.zhuanzhuan.entity.RecommendEntity;
import com.torrino.zhuanzhuan.entity.SimpleEntity;
import com.torrino.zhuanzhuan.entity.SystemConfigEntity;
import com.torrino.zhuanzhuan.entity.UserInfoEntity;
import com.torrino.zhuanzhuan.entity.VersionEntity;
import com.torrino.zhuanzhuan.entity.VideoEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Instances come from Retrofit.create on a Retrofit that has an RxJava 2 call adapter and a
 * converter able to build Root objects; without the adapter, Retrofit rejects the Observable
 * return types. Paths without a leading slash resolve under the base URL's path, while paths
 * starting with "/" resolve from the host root.
 */
public interface HttpService {

    @POST("video/system")
    Observable<Root<SystemConfigEntity>> getSystemConfig();

    /**
     * The response body is parsed into the ADConfigEntity defined above, and its unset fields stay
     * at 0 or null.
     */
    @POST("banner/index")
    Observable<Root<ADConfigEntity>> getAdConfig();

    /**
     * The result is a plain List rather than a ListRoot, so there is no paging wrapper and no page
     * or limit is sent.
     */
    @POST("video/index")
    Observable<Root<List<RecommendEntity>>> getHomeIndex();

    /**
     * Like getHomeIndex, this takes no arguments and returns an unpaged List, here of VideoEntity.
     */
    @POST("video/jingxuan")
    Observable<Root<List<VideoEntity>>> getHomeJingxuan();

    /**
     * This is the comic/index counterpart of getHomeIndex and parses into the same RecommendEntity
     * element type.
     */
    @POST("comic/index")
    Observable<Root<List<RecommendEntity>>> getComicsHomeIndex();

    /**
     * All three fields are primitive ints, so each one is sent on every call; a primitive cannot
     * be null, so none can be omitted. datetime is passed through unchanged.
     */
    @POST("video/scheduling")
    @FormUrlEncoded
    Observable<Root<ListRoot<VideoEntity>>> getMoviesPlan(@Field(
            "page") int page, @Field(
            "limit") int limit, @Field(
            "datetime") int datetime);

    /**
     * Sends the same three fields as getMoviesPlan, but to comic/scheduling, and parses into
     * ComicsEntity elements.
     */
    @POST("comic/scheduling")
    @FormUrlEncoded
    Observable<Root<ListRoot<ComicsEntity>>> getComicsPlan(@Field(
            "page") int page, @Field(
            "limit") int limit, @Field(
            "datetime") int datetime);

    /**
     * The path has no leading slash, so "api/user/doUserSign" is appended under the base URL's
     * path.
     */
    @POST("api/user/doUserSign")
    Observable<Root<SimpleEntity>> doUserSign();

    /**
     * Root<List> is raw, so the element type is left open and elements arrive as whatever the
     * converter makes of an untyped value.
     */
    @FormUrlEncoded
    @POST("api/User/sendUserSheetReport")
    Observable<Root<List>> sendUserSheetReport(@Field(
            "sheet_id") int sheet_id, @Field(
            "report_title") String report_title);

    /**
     * Same shape as sendUserSheetReport, with comment_id sent in place of sheet_id.
     */
    @FormUrlEncoded
    @POST("api/User/sendMoviesCommentReport")
    Observable<Root<List>> sendMoviesCommentReport(@Field(
            "comment_id") int comment_id, @Field(
            "report_title") String report_title);

    /**
     * level and pid are both ints, so both are always sent.
     */
    @FormUrlEncoded
    @POST("api/System/getRegionList")
    Observable<Root<ListRoot<PlaceEntity>>> getRegionList(@Field("level") int level, @Field("pid") int pid);

    @Multipart
    @POST("/upload/uploadapi")
    Observable<Root<String>> uploadPic(@Part MultipartBody.Part attach);

    /**
     * 筛选列表
     */
    @FormUrlEncoded
    @POST("type/get_list")
    Observable<Root<ListRoot<ChannelEntity>>> getCategoryList(@Field(
            "type_mid") int type);

    /**
     * 版本验证 接口
     */
    @POST("video/applist")
    Observable<Root<List<VersionEntity>>> getVersion();

    /**
     * Java picks among the getMoviesList overloads by argument types. For example,
     * getMoviesList(1, 20, 3) binds here and sends page=1, limit=20, type_id=3, while a String as
     * the third argument selects the orderby overload instead.
     */
    @FormUrlEncoded
    @POST("video/get_list")
    Observable<Root<ListRoot<VideoEntity>>> getMoviesList(@Field(
            "page") int page, @Field(
            "limit") int limit, @Field(
            "type_id") int type_id);

    /**
     * 影片列表
     *
     * @param page       第几页
     * @param limit      每页多少个
     * @param type_id    对应的分类id
     * @param vod_name   根据名字搜索
     * @param movie_area 根据地区进行搜索
     * @param movie_type 根据类型进行搜索
     * @param vod_year   根据年份搜索
     * @param orderby    排序方式
     */
    @FormUrlEncoded
    @POST("video/get_list")
    Observable<Root<ListRoot<VideoEntity>>> getMoviesList(@Field(
            "page") int page, @Field(
            "limit") int limit, @Field(
            "type_id") int type_id,
                                                          @Field(
                                                                  "vod_name") String vod_name, @Field(
            "vod_area") String movie_area, @Field(
            "vod_class") String movie_type, @Field(
            "vod_year") String vod_year, @Field(
            "orderby") String orderby);

    @FormUrlEncoded
    @POST("video/get_list")
    Observable<Root<ListRoot<VideoEntity>>> getMoviesList(@Field(
            "page") int page, @Field(
            "limit") int limit,
                                                          @Field(
                                                                  "orderby") String orderby);

    /**
     * vod_name and orderby are both Strings, so swapping them still compiles but sends each value
     * under the other key. A null is dropped, so getMoviesList(1, 20, null, "a") sends page, limit
     * and orderby only.
     */
    @FormUrlEncoded
    @POST("video/get_list")
    Observable<Root<ListRoot<VideoEntity>>> getMoviesList(@Field(
            "page") int page, @Field(
            "limit") int limit,
                                                          @Field(
                                                                  "vod_name") String vod_name, @Field(
            "orderby") String orderby);

    /**
     * banner 列表
     */
    @FormUrlEncoded
    @POST("banner/get_list")
    Observable<Root<ListRoot<BannerEntity>>> getBannerList(@Field(
            "banner_mid") int banner_mid, @Field(
            "tuijian") int tuijian);

    /**
     * This adds a type field to the two-int getBannerList; calling that overload sends only
     * banner_mid and tuijian.
     */
    @FormUrlEncoded
    @POST("banner/get_list")
    Observable<Root<ListRoot<BannerEntity>>> getBannerList(@Field(
            "banner_mid") int banner_mid, @Field(
            "tuijian") int tuijian, @Field(
            "type") int type);

    /**
     * 详情
     */

    @FormUrlEncoded
    @POST("video/get_detail")
    Observable<Root<VideoEntity>> getMoviesDetails(@Field(
            "vod_id") int movie_id);

    /**
     * 更多好看 关联推荐
     */
    @FormUrlEncoded
    @POST("video/getmore")
    Observable<Root<List<VideoEntity>>> getMore(@Field(
                                                        "page") int page, @Field(
                                                        "limit") int limit,
                                                @Field("tj_id") int genre);

    /**
     * The Java parameter names differ from the form keys: movie_id is sent as vod_id, source_type
     * as player_id and source_index as ju_id. The path is video/get_definition despite the method
     * name.
     */
    @FormUrlEncoded
    @POST("video/get_definition")
    Observable<Root<List<MovieSourceEntity>>> getIndex(@Field(
                                                               "vod_id") int movie_id,
                                                       @Field(
                                                               "player_id") String source_type,
                                                       @Field(
                                                               "ju_id") int source_index);


    /**
     * The leading "/" resolves this path from the host root. Retrofit omits a null user_name or
     * user_avatar from the form. The raw Root leaves the payload type open.
     */
    @POST("/user/updateUser")
    @FormUrlEncoded
    Observable<Root> updateUser(@Field(
                                        "user_name") String user_name, @Field(
                                        "user_avatar") String user_avatar);

    /**
     * 分集播放地址
     */

    @POST("video/get_player")
    @FormUrlEncoded
    Observable<Root<ListRoot<EpisodesEntity>>> getMoviesPlayersEpisodes(@Field(
            "page") int page, @Field(
            "limit") int limit,
                                                                        @Field(
                                                                                "vod_id") int vod_id,
                                                                        @Field(
                                                                                "player") String player);

    /**
     * 余集评论
     */


    @FormUrlEncoded
    @POST("video/commentlist")
    Observable<Root<List<CommentEntity>>> getCommentList(@Field(
            "page") int page,
                                                         @Field(
                                                                 "limit") int limit,
                                                         @Field(
                                                                 "vod_id") int movie_id,
                                                         @Field(
                                                                 "sort") String sort);

    /**
     * 发余集评论
     *
     * @param comment_rid     根父回复rid
     * @param comment_pid     父回复pid
     * @param movie_id        影片id
     * @param comment_content 回复内容
     */
    @POST("video/comment")
    @FormUrlEncoded
    Observable<Root<CommentEntity>> sendMoviesComment(@Field(
            "comment_rid") int comment_rid, @Field(
            "comment_pid") int comment_pid, @Field(
            "top_id") int movie_id,
                                                      @Field(
                                                              "comment_content") String comment_content);

    /**
     * 余集评论点赞
     */
    @POST("/video/diggo")
    @FormUrlEncoded
    Observable<Root<CommentEntity>> setCommentZan(@Field(
            "id") int comment_id);

    /**
     * 专题评论点赞
     */
    @POST("/topic/comment_diggo")
    @FormUrlEncoded
    Observable<Root<CommentEntity>> setDynamicCommentZan(@Field(
            "id") int comment_id);

    /**
     * 收藏以及取消收藏
     */
    @POST("user/sochang")
    @FormUrlEncoded
    Observable<Root<SimpleEntity>> collect(@Field(
            "id") String id, @Field(
            "ac") String ac, @Field(
            "mid") int mid,
                                           @Field(
                                                   "type") int type);

    /**
     * 获取收藏 历史 接口
     */
    @POST("user/sochang")
    @FormUrlEncoded
    Observable<Root<ListRoot<CollectEntity>>> myCollect(@Field(
            "mid") int mid, @Field(
            "type") int type, @Field(
            "page") int page, @Field(
            "limit") int limit);

    /**
     * 删除收藏
     */

    @POST("user/del_sochang")
    @FormUrlEncoded
    Observable<Root<SimpleEntity>> deleteCollect(@Field(
            "ids") String ids,
                                                 @Field(
                                                         "mid") int mid, @Field(
            "type") int type);

    /**
     * 登录接口
     */
    @POST("user/login")
    @FormUrlEncoded
    Observable<Root<UserInfoEntity>> login(@Field(
                                                   "user_name") String username,
                                           @Field("user_pwd") String password);

    /**
     * 注册接口
     */
    @POST("user/register")
    @FormUrlEncoded
    Observable<Root<String>> register(@Field("to") String to, @Field("code") String code, @Field("ac") String ac,
                                      @Field("user_pwd") String userPwd);

    /**
     * 找回密码
     *
     * @param code     验证码
     * @param user_pwd 密码
     */
    @POST("user/findpass")
    @FormUrlEncoded
    Observable<Root<String>> findpass(@Field("to") String to, @Field("code") String code, @Field("ac") String ac,
                                      @Field("user_pwd") String user_pwd);

    /**
     * 发送验证码
     */
    @POST("user/sendmsg")
    @FormUrlEncoded
    Observable<Root<String>> sendmsg(@Field("to") String to, @Field("type") int type,
                                     @Field("ac") String ac);

    /**
     * 更新用户历史记录
     */
    @POST("video/history")
    @FormUrlEncoded
    Observable<Root<List>> updateUserHistory(@Field(
                                                     "vod_id") int vod_id, @Field(
                                                     "ju_id") long ju_id, @Field(
                                                     "player") String from,
                                             @Field(
                                                     "end_time") long currentPosition);

    /**
     * 历史记录列表
     */
    @POST("video/history_list")
    @FormUrlEncoded
    Observable<Root<ListRoot<CollectEntity>>> getHistoryList(@Field(
                                                                     "page") int page, @Field(
                                                                     "limit") long limit);

    /**
     * 删除历史记录
     */
    @POST("video/history_del")
    @FormUrlEncoded
    Observable<Root<Integer>> deleteHistory(@Field(
                                                    "vod_id") String id);

    /**
     * 漫画列表
     */
    @FormUrlEncoded
    @POST("comic/get_list")
    Observable<Root<ListRoot<ComicsEntity>>> getComicsList(@Field(
            "page") int page, @Field(
            "limit") int limit,
                                                           @Field(
                                                                   "type_id") int type_id,
                                                           @Field(
                                                                   "comic_name") String comic_name, @Field(
            "comic_area") String comic_area,
                                                           @Field(
                                                                   "comic_class") String comic_class, @Field(
            "comic_year") String comic_year,
                                                           @Field(
                                                                   "orderby") String orderby);

    /**
     * This comic/get_list overload carries page, limit and orderby only.
     */
    @FormUrlEncoded
    @POST("comic/get_list")
    Observable<Root<ListRoot<ComicsEntity>>> getComicsList(@Field(
            "page") int page, @Field(
            "limit") int limit,
                                                           @Field(
                                                                   "orderby") String orderby);

    /**
     * Both Strings share a type, so argument order alone decides which is sent as comic_name and
     * which as orderby. Compared with the page, limit, orderby overload, this one sends comic_name
     * as well.
     */
    @FormUrlEncoded
    @POST("comic/get_list")
    Observable<Root<ListRoot<ComicsEntity>>> getComicsList(@Field(
            "page") int page, @Field(
            "limit") int limit,
                                                           @Field(
                                                                   "comic_name") String comic_name, @Field(
            "orderby") String orderby);

    /**
     * 获取单个 漫画 详情
     */
    @FormUrlEncoded
    @POST("comic/get_detail")
    Observable<Root<ComicsEntity>> getComicsDetails(@Field(
                                                            "comic_id") int id);

    /**
     * 获取影片关联的漫画列表
     */
    @FormUrlEncoded
    @POST("/video/relate_comic")
    Observable<Root<List<ComicsEntity>>> getRelationComics(@Field(
                                                                   "page") int page, @Field(
                                                                   "limit") int limit,
                                                           @Field(
                                                                   "vod_id") int id);

    /**
     * 获取评论列表
     */
    @FormUrlEncoded
    @POST("topic/commentlist")
    Observable<Root<List<CommentEntity>>> getDynamicCommentList(@Field(
                                                                        "page") int page, @Field(
                                                                        "limit") int limit,
                                                                @Field(
                                                                        "topic_id") int topic_id);

    /**
     * 获取漫画的章节列表
     */

    @FormUrlEncoded
    @POST("comic/get_section")
    Observable<Root<ListRoot<ComicSectionEntity>>> getComicSection(@Field(
                                                                           "page") int page, @Field(
                                                                           "limit") int limit,
                                                                   @Field(
                                                                           "comic_id") int comic_id);

    /**
     * 点赞专题
     */
    @POST("/topic/diggo")
    @FormUrlEncoded
    Observable<Root<DynamicEntity>> zanComment(@Field(
            "id") int topic_id);

    /**
     * @param type_id       cate id
     * @param topic_content 内容
     * @param pic           图片
     */
    @POST("topic/send_topic")
    @FormUrlEncoded
    Observable<Root<Object>> submitDiscuss(@Field(
                                                   "type_id") int type_id, @Field(
                                                   "topic_content") String topic_content,
                                           @Field(
                                                   "topic_pic_slide") String pic);

    /**
     * topic_id is the only field sent.
     */
    @FormUrlEncoded
    @POST("topic/get_detail")
    Observable<Root<DynamicEntity>> getDynamicDetails(@Field(
            "topic_id") int id);

    /**
     * The int third argument selects this overload and is sent as type_id. getTopicList(1, 10, 5)
     * sends type_id=5, whereas getTopicList(1, 10, "5") binds to the next overload and sends
     * sort=5.
     */
    @FormUrlEncoded
    @POST("topic/get_list")
    Observable<Root<ListRoot<DynamicEntity>>> getTopicList(@Field(
            "page") int page, @Field(
            "limit") int limit,
                                                           @Field(
                                                                   "type_id") int type_id);

    /**
     * The String third argument is sent as sort, and a null sort is omitted, leaving only page and
     * limit.
     */
    @FormUrlEncoded
    @POST("topic/get_list")
    Observable<Root<ListRoot<DynamicEntity>>> getTopicList(@Field(
            "page") int page, @Field(
            "limit") int limit,
                                                           @Field(
                                                                   "sort") String sort);

    /**
     * 获取用户信息
     */
    @POST("user/userinfo")
    Observable<Root<UserInfoEntity>> getUserInfo();

    /**
     * 有效期重设
     */
    @POST("user/resetvip")
    Observable<Root<Long>> resetVip();

    /**
     * 反馈问题
     *
     * @param content 内容
     */
    @POST("user/sendques")
    @FormUrlEncoded
    Observable<Root<String>> reportError(@Field(
            "content") String content);

    /**
     * Both overloads post to user/sendques. A null contactDetails is dropped from the form, so
     * this call then sends the same single content field as the one-argument version.
     */
    @POST("user/sendques")
    @FormUrlEncoded
    Observable<Root<String>> reportError(@Field(
            "content") String content, @Field(
            "contact") String contactDetails);

    /**
     * 获取弹幕
     */
    @FormUrlEncoded
    @POST("video/get_barrage")
    Observable<Root<ListRoot<BarrageEntity>>> getBarrageList(@Field(
            "vod_id") String vod_id
            , @Field(
            "ju_id") int position, @Field(
            "ju_time") long time);

    /**
     * 发送弹幕
     */
    @POST("video/set_barrage")
    @FormUrlEncoded
    Observable<Root<String>> sendBarrage(@Field(
                                                 "vod_id") String vod_id, @Field(
                                                 "ju_id") int position,
                                         @Field(
                                                 "content") String danmu,
                                         @Field(
                                                 "ju_time") long time);

    /**
     * 发专题评论
     *
     * @param comment_rid     根父回复rid
     * @param comment_pid     父回复pid
     * @param topic_id        回复的专题id
     * @param comment_content 回复内容
     */
    @POST("topic/comment")
    @FormUrlEncoded
    Observable<Root<CommentEntity>> sendDiscussCommentReply(@Field(
            "comment_rid") int comment_rid, @Field(
            "comment_pid") int comment_pid, @Field(
            "top_id") int topic_id,
                                                            @Field(
                                                                    "comment_content") String comment_content);

    /**
     * The leading "/" resolves this path from the host root rather than under the base path. page
     * and limit are ints, so both are always sent.
     */
    @FormUrlEncoded
    @POST("/message/get_list")
    Observable<Root<ListRoot<MessageEntity>>> getMyMessage(@Field(
                                                                   "page") int page, @Field(
                                                                   "limit") int limit);

    /**
     * All the ids travel in one message_ids string that the caller formats. The untyped
     * Root<Object> payload is left to the converter.
     */
    @FormUrlEncoded
    @POST("/message/readMessage")
    Observable<Root<Object>> setRead(@Field("message_ids") String ids);
}
