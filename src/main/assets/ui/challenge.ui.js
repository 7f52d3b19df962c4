{"clazz": "com.velsavan.utils.hud.builders.MGB", "index": "challenge", "align": 1, "w": 640, "h": 1000, "childs": [
  {"class": "com.velsavan.utils.hud.builders.IB", "align": 1, "drawable": "panel_l"},
  {"class": "com.velsavan.utils.hud.builders.LB", "y": 30, "align": 3, "text": "Missions", "fontKey": "font_white", "fontScale": 2.6, "color": "ffe066"},
  {"class": "com.velsavan.utils.hud.builders.MGB", "index": "challenge", "y": 110, "align": 3, "w": 600, "h": 860, "childs": [
    {"class": "com.velsavan.utils.hud.builders.MGB", "index": "challenge1", "align": 3, "w": 600, "h": 190, "childs": [
      {"class": "com.velsavan.utils.hud.builders.IB", "align": 1, "drawable": "challenge_row"},
      {"class": "com.velsavan.utils.hud.builders.MGB", "index": "challenge1", "x": 20, "align": 9, "w": 60, "h": 60, "childs": [
        {"class": "com.velsavan.utils.hud.builders.IB", "index": "coin", "align": 1, "drawable": "ic_coin"}
      ]},
      {"class": "com.velsavan.utils.hud.builders.LB", "index": "name", "x": 100, "y": 30, "align": 10, "text": "", "fontKey": "font_white", "fontScale": 2},
      {"class": "com.velsavan.utils.hud.builders.PBB", "index": "progress", "x": 90, "y": 85, "align": 10, "bg": "bar_bg", "bar": "bar_fill", "barX": 4, "barY": 4},
      {"class": "com.velsavan.utils.hud.builders.BB", "index": "btn", "x": 20, "align": 17, "bg": "btn_collected"}
    ]},
    {"class": "com.velsavan.utils.hud.builders.MGB", "index": "challenge2", "y": 210, "align": 3, "w": 600, "h": 190, "childs": [
      {"class": "com.velsavan.utils.hud.builders.IB", "align": 1, "drawable": "challenge_row"},
      {"class": "com.velsavan.utils.hud.builders.MGB", "index": "challenge2", "x": 20, "align": 9, "w": 60, "h": 60, "childs": [
        {"class": "com.velsavan.utils.hud.builders.IB", "index": "coin", "align": 1, "drawable": "ic_coin"}
      ]},
      {"class": "com.velsavan.utils.hud.builders.LB", "index": "name", "x": 100, "y": 30, "align": 10, "text": "", "fontKey": "font_white", "fontScale": 2},
      {"class": "com.velsavan.utils.hud.builders.PBB", "index": "progress", "x": 90, "y": 85, "align": 10, "bg": "bar_bg", "bar": "bar_fill", "barX": 4, "barY": 4},
      {"class": "com.velsavan.utils.hud.builders.BB", "index": "btn", "x": 20, "align": 17, "bg": "btn_collected"}
    ]},
    {"class": "com.velsavan.utils.hud.builders.MGB", "index": "challenge3", "y": 420, "align": 3, "w": 600, "h": 190, "childs": [
      {"class": "com.velsavan.utils.hud.builders.IB", "align": 1, "drawable": "challenge_row"},
      {"class": "com.velsavan.utils.hud.builders.MGB", "index": "challenge3", "x": 20, "align": 9, "w": 60, "h": 60, "childs": [
        {"class": "com.velsavan.utils.hud.builders.IB", "index": "coin", "align": 1, "drawable": "ic_coin"}
      ]},
      {"class": "com.velsavan.utils.hud.builders.LB", "index": "name", "x": 100, "y": 30, "align": 10, "text": "", "fontKey": "font_white", "fontScale": 2},
      {"class": "com.velsavan.utils.hud.builders.PBB", "index": "progress", "x": 90, "y": 85, "align": 10, "bg": "bar_bg", "bar": "bar_fill", "barX": 4, "barY": 4},
      {"class": "com.velsavan.utils.hud.builders.BB", "index": "btn", "x": 20, "align": 17, "bg": "btn_collected"}
    ]},
    {"class": "com.velsavan.utils.hud.builders.MGB", "index": "challenge4", "y": 630, "align": 3, "w": 600, "h": 190, "childs": [
      {"class": "com.velsavan.utils.hud.builders.IB", "align": 1, "drawable": "challenge_row"},
      {"class": "com.velsavan.utils.hud.builders.MGB", "index": "challenge4", "x": 20, "align": 9, "w": 60, "h": 60, "childs": [
        {"class": "com.velsavan.utils.hud.builders.IB", "index": "coin", "align": 1, "drawable": "ic_coin"}
      ]},
      {"class": "com.velsavan.utils.hud.builders.LB", "index": "name", "x": 100, "y": 30, "align": 10, "text": "", "fontKey": "font_white", "fontScale": 2},
      {"class": "com.velsavan.utils.hud.builders.PBB", "index": "progress", "x": 90, "y": 85, "align": 10, "bg": "bar_bg", "bar": "bar_fill", "barX": 4, "barY": 4},
      {"class": "com.velsavan.utils.hud.builders.BB", "index": "btn", "x": 20, "align": 17, "bg": "btn_collected"}
    ]}
  ]}
]}
